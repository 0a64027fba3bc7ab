// Stand-in for OUI's install log, written through java.util.logging.
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OiiolTextLogger
{
    private static final Logger LOGGER = Logger.getLogger( "oracle.sysman.oii" );

    public static void appendException( Exception e )
    {
        LOGGER.log( Level.WARNING, e.toString() );
    }

    public static void appendText( String text, Level level )
    {
        LOGGER.log( level, text );
    }
}
