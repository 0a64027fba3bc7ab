// Stand-in for OUI's session of a GDR (next gen) install.
package oracle.sysman.oii.oiic;

import com.oracle.cie.gdr.installation.Installer;

public class OiicNextGenInstallAPISession implements OiicIOUIAPISession
{
    private final Installer installer;

    public OiicNextGenInstallAPISession( Installer installer )
    {
        this.installer = installer;
    }

    public Installer getNextGenInstaller()
    {
        return installer;
    }
}
