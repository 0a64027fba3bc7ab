// Stand-in for OUI's query failure; its message is the second argument.
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception
{
    public OiilQueryException( String id, String message, int code )
    {
        super( message );
    }
}
