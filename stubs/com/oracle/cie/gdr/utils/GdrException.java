// Stand-in for the GDR installer API's failure.
package com.oracle.cie.gdr.utils;

public class GdrException extends Exception
{
    public GdrException( String message )
    {
        super( message );
    }
}
