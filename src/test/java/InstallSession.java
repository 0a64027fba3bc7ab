/*
 * Replaces the static OUI installer instance with one whose single selected feature holds the
 * given components, laid out by the given directory map. Code that reads the session sees only the
 * last call, so each test must start its own session first.
 */
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.installation.Distribution;
import com.oracle.cie.gdr.installation.Installer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;

/** Puts in place a stand-in OUI install whose one selected feature holds the components */
class InstallSession
{
    static void start( Map<String, List<String>> directoryMap, Component... components )
    {
        // Set.of throws on a repeated component instance.
        Installer installer = new Installer( Map.of( new FeatureSet(), Set.of( components ) ), new Distribution( directoryMap ) );
        OiicAPIInstaller.setAPIInstallerInstance( new OiicAPIInstaller( new OiicNextGenInstallAPISession( installer ) ) );
    }
}
