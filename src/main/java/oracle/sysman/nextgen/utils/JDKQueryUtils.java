package oracle.sysman.nextgen.utils;

import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.util.Properties;

/**
 * Answers the queries of this library: the system properties of the JDK
 * that the installation lays into an Oracle home.
 */
public class JDKQueryUtils
{
    /**
     * Returns the value of a system property of the JDK used by the installation
     * in the Oracle home, or null where that JDK has no such property.
     */
    public static String getProperty( String oracleHome, String propertyName ) throws GdrException
    {
        if( oracleHome == null )
            throw new GdrException( "No oracleHome given" );
        if( propertyName == null )
            throw new GdrException( "No propertyName given" );

        // This switches the shared JDKHomeUtils state to this home for every other caller as well.
        JDKHomeUtils.setOracleHome( oracleHome );
        String java = JDKHomeUtils.getJavaLoc() + File.separator + "bin" + File.separator + "java";

        // GetJVMProperties stays in the default package, which a named package can't import
        Properties properties;
        try
        {
            // getAllJVMProperties is static, hence the null target. An exception it throws arrives
            // wrapped in InvocationTargetException and so also becomes a GdrException.
            properties = (Properties) Class.forName( "GetJVMProperties" )
                    .getMethod( "getAllJVMProperties", String.class ).invoke( null, java );
        }
        catch( ReflectiveOperationException e )
        {
            throw new GdrException( "Could not call GetJVMProperties: " + e );
        }
        // An empty result means the java could not be run. A merely absent property gives null
        // instead.
        if( properties.isEmpty() )
            throw new GdrException( "Could not read the properties of " + java );
        return properties.getProperty( propertyName );
    }
}
