// Stands in for OUI running this library's getJavaProperty query: it puts in place an install
// session whose one selected feature holds one JDK component, laid under the Oracle home, so
// that the JDK is <oracleHome>/jdk, then runs the query and prints the answer.
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.FileMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.installation.Distribution;
import com.oracle.cie.gdr.installation.Installer;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiil.OiilActionInputElement;

public class QueryExample
{
    public static void main( String[] args ) throws Exception
    {
        if( args.length != 2 )
        {
            System.err.println( "usage: QueryExample <oracleHome> <propertyName>" );
            System.exit( 2 );
        }

        // The JDK component is packaged under a symbol whose root dir is the Oracle home itself
        Component jdk = new Component( "oracle.jdk", "jdk", List.of( new FileMap( "ORACLE_HOME", true ) ) );
        Installer installer = new Installer( Map.of( new FeatureSet(), Set.of( jdk ) ),
                new Distribution( Map.of( "ORACLE_HOME", List.of( "." ) ) ) );
        OiicAPIInstaller.setAPIInstallerInstance( new OiicAPIInstaller( new OiicNextGenInstallAPISession( installer ) ) );

        Vector<OiilActionInputElement> inputs = new Vector<OiilActionInputElement>();
        inputs.add( new OiilActionInputElement( "oracleHome", args[0] ) );
        inputs.add( new OiilActionInputElement( "propertyName", args[1] ) );
        System.out.println( new getJavaProperty().performQuery( inputs ) );
    }
}
