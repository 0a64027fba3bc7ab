/*
 * Runs getJavaProperty.performQuery with OUI-style named inputs under an install whose one JDK
 * component lies in the Oracle home, so the JDK is expected at <home>/jdk. The tests check the
 * answer for a linked JDK, and the failure messages when the JDK or an input is missing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.FileMap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class getJavaPropertyTest
{
    /**
     * The session is static and other tests replace it, so it is set again before each test.
     */
    @BeforeEach
    void startInstall()
    {
        InstallSession.start( Map.of( "ORACLE_HOME", List.of( "." ) ),
                new Component( "oracle.jdk", "jdk", List.of( new FileMap( "ORACLE_HOME", true ) ) ) );
    }

    /**
     * Takes name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Object query( Object... namesAndValues ) throws OiilQueryException
    {
        Vector<OiilActionInputElement> inputs = new Vector<OiilActionInputElement>();
        for( int i = 0; i < namesAndValues.length; i += 2 )
            inputs.add( new OiilActionInputElement( (String) namesAndValues[i], namesAndValues[i + 1] ) );
        return new getJavaProperty().performQuery( inputs );
    }

    @Test
    void answersWithThePropertyOfTheJdkInTheOracleHome( @TempDir Path home ) throws Exception
    {
        // Makes <home>/jdk the running JVM's home, so <home>/jdk/bin/java is a real launcher.
        Files.createSymbolicLink( home.resolve( "jdk" ), Path.of( System.getProperty( "java.home" ) ) );
        assertEquals( System.getProperty( "java.version" ), query( "oracleHome", home.toString(), "propertyName", "java.version" ) );
    }

    @Test
    void failsWithoutAJdkOrAnInput( @TempDir Path home )
    {
        // With no <home>/jdk, the query must fail with a message naming that path.
        OiilQueryException noJdk = assertThrows( OiilQueryException.class,
                () -> query( "oracleHome", home.toString(), "propertyName", "java.version" ) );
        assertTrue( noJdk.getMessage().contains( home.resolve( "jdk" ).toString() ), noJdk.getMessage() );

        // A missing propertyName input must fail with a message naming it.
        OiilQueryException noName = assertThrows( OiilQueryException.class, () -> query( "oracleHome", home.toString() ) );
        assertTrue( noName.getMessage().contains( "propertyName" ), noName.getMessage() );
    }
}
