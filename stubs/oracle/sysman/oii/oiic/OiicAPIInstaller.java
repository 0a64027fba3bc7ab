// Stand-in for OUI's running installer: there is an instance only while an install runs.
package oracle.sysman.oii.oiic;

public class OiicAPIInstaller
{
    private static OiicAPIInstaller instance = null;

    private final OiicIOUIAPISession session;

    public OiicAPIInstaller( OiicIOUIAPISession session )
    {
        this.session = session;
    }

    public static OiicAPIInstaller getAPIInstallerInstance()
    {
        return instance;
    }

    /** Starts (or with null ends) the install that getAPIInstallerInstance answers with */
    public static void setAPIInstallerInstance( OiicAPIInstaller installer )
    {
        instance = installer;
    }

    public OiicIOUIAPISession getOUIAPISession()
    {
        return session;
    }
}
