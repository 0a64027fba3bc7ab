/*
 * Tests how GetJVMProperties reads the system properties of a given java launcher, and that
 * PrintJVMProperties prints them. The cases cover the running JVM, a launcher and class directory
 * whose paths hold a space, and a launcher that cannot run, which must give empty Properties
 * rather than an exception.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GetJVMPropertiesTest
{
    @Test
    void printJVMPropertiesPrintsItsProperties()
    {
        // Kept so that System.out is restored in the finally block; otherwise later tests would
        // print into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut( new PrintStream( printed ) );
        try
        {
            PrintJVMProperties.main( new String[0] );
        }
        finally
        {
            System.setOut( out );
        }
        String text = printed.toString().trim();
        // Properties.toString gives "{key=value, ...}", so the printed text must be one such map.
        assertTrue( text.startsWith( "{" ) && text.endsWith( "}" ), text );
        assertTrue( text.contains( "java.version=" + System.getProperty( "java.version" ) ), text );
    }

    @Test
    void readsThePropertiesOfTheGivenJava()
    {
        // The launcher of the JVM running this test, so its java.version must equal the test's
        // own.
        String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
        assertEquals( System.getProperty( "java.version" ), GetJVMProperties.getAllJVMProperties( java ).getProperty( "java.version" ) );
    }

    @Test
    void javaAndClassesInAPathWithASpace( @TempDir Path dir ) throws Exception
    {
        // A copy of the classes, loaded from there, and a java that a space leads to
        Path classes = Path.of( GetJVMProperties.class.getResource( "/GetJVMProperties.class" ).toURI() ).getParent();
        Path copy = dir.resolve( "a b" );
        // Files.walk lists the root first and each directory before its files, so copying in that
        // order builds "a b" and then its subdirectories before any file lands in them.
        for( Path p : Files.walk( classes ).toList() )
            Files.copy( p, copy.resolve( classes.relativize( p ).toString() ) );
        Files.createDirectories( copy.resolve( "jdk/bin" ) );
        // Links to the real launcher, so a real JVM runs from a path that holds the space.
        Files.createSymbolicLink( copy.resolve( "jdk/bin/java" ), Path.of( System.getProperty( "java.home" ), "bin", "java" ) );
        // With the platform loader as parent, GetJVMProperties is not found on the test classpath
        // and is loaded from the copy, so its own location also holds the space.
        try( URLClassLoader loader = new URLClassLoader( new URL[] { copy.toUri().toURL() }, ClassLoader.getPlatformClassLoader() ) )
        {
            // Called reflectively because this class is not the GetJVMProperties the test is
            // compiled against.
            Properties properties = (Properties) loader.loadClass( "GetJVMProperties" ).getMethod( "getAllJVMProperties", String.class )
                    .invoke( null, copy.resolve( "jdk/bin/java" ).toString() );
            assertEquals( System.getProperty( "java.version" ), properties.getProperty( "java.version" ) );
        }
    }

    @Test
    void javaThatCannotRunGivesEmptyProperties()
    {
        // JDKQueryUtils.getProperty turns this empty result into a GdrException.
        assertTrue( GetJVMProperties.getAllJVMProperties( "/no/such/bin/java" ).isEmpty() );
    }
}
