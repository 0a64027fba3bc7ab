import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class GetJVMPropertiesTest
{
    @Test
    void printJVMPropertiesPrintsItsProperties()
    {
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
        assertTrue( text.startsWith( "{" ) && text.endsWith( "}" ), text );
        assertTrue( text.contains( "java.version=" + System.getProperty( "java.version" ) ), text );
    }

    @Test
    void readsThePropertiesOfTheGivenJava()
    {
        String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
        assertEquals( System.getProperty( "java.version" ), GetJVMProperties.getAllJVMProperties( java ).getProperty( "java.version" ) );
    }

    @Test
    void javaThatCannotRunGivesEmptyProperties()
    {
        assertTrue( GetJVMProperties.getAllJVMProperties( "/no/such/bin/java" ).isEmpty() );
    }
}
