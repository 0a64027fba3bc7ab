package oracle.sysman.nextgen.utils;

import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.FileMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.helpers.DistributionHelper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicIOUIAPISession;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

/**
 * Utility class to get the JDK location being used by the installation
 * in the current OracleHome.
 * Class also provides easy access to the System properties and input
 * arguments of the running JVM.
 * 
 */
public class JDKHomeUtils
{
    
    /** To store JDK location */
    private static String javaLoc = null;
    
    /** To store JDK properties */
    private static Properties selectedJvmProperties = null;

    /** To store JVM input arguments */
    private static List<String> selectedInputArguments = null;
    
    /** Oracle home location */
    private static String oracleHomeLoc = null;
    
    private static boolean isJRockitInstalled = false;
    private static boolean isJDKInstalled = false;
    
    public static String getOracleHome()
    {
        return oracleHomeLoc;
    }
    
    /**
     * All state is static, so the class describes one Oracle home at a time for the whole JVM.
     * oracleHome must not be null; a null argument throws NullPointerException. The comparison
     * ignores case, so a home differing only in case keeps the cached results.
     */
    public static void setOracleHome( String oracleHome )
    {
        if( !oracleHome.equalsIgnoreCase( oracleHomeLoc ) )
        {
            oracleHomeLoc = oracleHome;
            // The flags are only ever set to true while loading, so they must be cleared here.
            // Otherwise a JDK found in the previous home would still be reported for this one.
            javaLoc = null;
            selectedJvmProperties = null;
            selectedInputArguments = null;
            isJRockitInstalled = false;
            isJDKInstalled = false;
            loadJDKDetails();
        }
    }
    
    /** Load the JDK home location and some properties */
    private static void loadJDKDetails()
    {
        // Any failure is logged and swallowed. If loadJDKHome fails, javaLoc can stay null and the
        // properties stay unset, and the next getJavaLoc call tries again.
        try
        {
            // Load the JDK location
        	loadJDKHome();
        	
            // Get the properties of the running JVM
            RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
            // These describe the JVM running this code, not the JDK found under the Oracle home.
            Map<String, String> systemProperties = runtimeBean.getSystemProperties();
            List<String> systemArguments = runtimeBean.getInputArguments();
            
            // Set it.
            selectedInputArguments = systemArguments;
    		// A new Properties is built from the map. Callers of getSelectedJvmProperties all
    		// share this one instance.
    		selectedJvmProperties = new Properties();
    		selectedJvmProperties.putAll( systemProperties );
        }
        catch( Exception e )
        {
            OiiolTextLogger.appendException(e);
        }
    }

    /** Loads the JDK home location used in the installation */
    private static void loadJDKHome() throws OiitTargetLockNotAvailableException, IOException,
            OiiiInventoryDoesNotExistException, GdrException
    {
        // Map the type of JDK to the home
        HashMap<String, String> javaHomes = new HashMap<String, String>();
        
        // With no home set, the installer is not consulted and the running JVM's location is used
        // below.
        if( oracleHomeLoc != null && !oracleHomeLoc.trim().equals( "" ) )
        {
            // Try to get it from the location of selected JDK
            OiicAPIInstaller apiInstaller = OiicAPIInstaller.getAPIInstallerInstance();
            // The components are read only from a next gen install session. Without an installer
            // instance, or with any other session, the fallback below is used.
            if( apiInstaller != null )
            {
                OiicIOUIAPISession session = apiInstaller.getOUIAPISession();
                if( session != null && session instanceof OiicNextGenInstallAPISession )
                {
                    OiicNextGenInstallAPISession nextGenInstallAPISession = (OiicNextGenInstallAPISession) session;
                    
                    // Get JDK component names under selected features
                    Installer installer = nextGenInstallAPISession.getNextGenInstaller();
                    if( installer != null )
                    {
                        Set<FeatureSet> features = installer.getSelectedFeatures();
                        if( features != null && !features.isEmpty() )
                        {
                            for( FeatureSet feature : features )
                            {
                                Set<Component> components = installer.getComponents( feature );
                                if( components != null && !components.isEmpty() )
                                {
                                    for( Component component : components )
                                    {
                                        String type = component.getType();
                                        // Without a type, the text after the last dot of the name
                                        // is used, so "oracle.jrockit" gives "jrockit". A name
                                        // ending in a dot, such as "oracle.jdk.", gives no type.
                                        if( type == null )
                                        {
                                            String name = component.getName();
                                            if( name != null )
                                            {
                                                int index = name.lastIndexOf( "." );
                                                if( index > -1 && name.length() > index + 1 )
                                                    type = name.substring( index + 1 );
                                            }
                                        }
                                        
                                        if( type != null )
                                        {
                                            if( type.length() >= 1 )
                                            {
                                                // Lower-cased so that a type such as "JDK" also
                                                // matches.
                                                type = type.toLowerCase();
                                                
                                                // Set the appropriate relative path where jdk should be found
                                                String relativePath = null;
                                                if( type.equals( "jrockit" ) )
                                                {
                                                    // The flag is set before the file maps are looked
                                                    // at. It stays true even when no packaged file map
                                                    // yields a root dir.
                                                    isJRockitInstalled = true;
                                                    relativePath = "jrockit";
                                                }
                                                else if( type.equals( "jre" ) )
                                                {
                                                    isJDKInstalled = true;
                                                    // A jre is looked for inside the jdk directory, for
                                                    // example <root>/jdk/jre.
                                                    relativePath = "jdk" + File.separator + "jre";
                                                }
                                                else if( type.equals( "jdk" ) )
                                                {
                                                    isJDKInstalled = true;
                                                    relativePath = "jdk";
                                                }
                                                else
                                                {
                                                    // Unknown type value.
                                                    continue;
                                                }

                                                // We look up the jdk in packeged location
                                                List<FileMap> fileMaps = component.getFileMaps();
                                                if( fileMaps != null && !fileMaps.isEmpty() )
                                                {
                                                    for( FileMap fileMap : fileMaps )
                                                    {
                                                        // Only packaged file maps count, and only the first
                                                        // one whose symbol has a root dir. Unpackaged maps
                                                        // and symbols without dirs are skipped.
                                                        if( fileMap.isPackaged() )
                                                        {
                                                            String symbol = fileMap.getSymbol();
                                                            if( symbol != null )
                                                            {
                                                                Collection<String> dirs = DistributionHelper.getInstance().getRootDirsForSymbol(
                                                                        installer.getDistribution().getDirectoryMap(), symbol );
                                                                if( dirs != null && !dirs.isEmpty() )
                                                                {
                                                                    // Only the first root dir of the symbol is used.
                                                                    String dir = dirs.iterator().next();
                                                                    // The root dir is relative to the Oracle home. With
                                                                    // home /oh, dir "b" and type jdk, this gives
                                                                    // /oh/b/jdk; a dir of "." canonicalizes to /oh/jdk.
                                                                    File fileJava = new File( oracleHomeLoc, dir + File.separator + relativePath );
                                                                    // A missing directory is only logged. Its path is
                                                                    // still recorded below, so javaLoc can name a
                                                                    // directory that does not exist.
                                                                    if( fileJava.getCanonicalFile().exists() )
                                                                    {
                                                                        OiiolTextLogger.appendText( "Found " + type + " in "
                                                                                + fileJava.getCanonicalPath(),
                                                                                Level.FINEST );
                                                                    }
                                                                    else
                                                                    {
                                                                        OiiolTextLogger.appendText( "Java home found but does not exist: "
                                                                                + fileJava.getCanonicalPath(),
                                                                                Level.WARNING );
                                                                    }
                                                                    // One path per type: a later component of the same
                                                                    // type replaces the earlier one's path.
                                                                    javaHomes.put( type, fileJava.getCanonicalPath() );
                                                                    // This leaves only the file map loop; the remaining
                                                                    // components are still examined.
                                                                    break; // There can be only one. break and get out.
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Determine final "javaLoc" path
        if( javaHomes.containsKey( "jdk" ) )
        {
            // The order of preference is jdk, then jrockit, then jre, whatever order the
            // components came in.
            javaLoc = javaHomes.get( "jdk" );
        }
        else if( javaHomes.containsKey( "jrockit" ) )
        {
            javaLoc = javaHomes.get( "jrockit" );
        }
        else if( javaHomes.containsKey( "jre" ) )
        {
            javaLoc = javaHomes.get( "jre" );
        }
        else
        {
            // Set to the JRE location
            File jreLoc = new File( System.getProperty( "java.home" ) );
            // On the older layout, java.home is the jre inside a JDK. For example, java.home
            // /opt/jdk/jre with /opt/jdk/lib/tools.jar present gives /opt/jdk.
            File jreParent = jreLoc.getParentFile();

            // Try to set jreParent first for jdk.
            if( new File( jreParent, "lib/tools.jar" ).exists() )
                javaLoc = jreParent.getCanonicalPath();
            else
                javaLoc = jreLoc.getCanonicalPath();
        }
    }

	/**
	 * Returns the path to the JDK selected for the installation.
	 * If multiple JDK types (JDK, JRE, JRockit) are selected, JDK is preferred,
     * then JRockit, then JRE; otherwise the running JVM's location is used.
	 * @return String The absolute path to the selected JDK/JRE/JRockit.   
	 */
	public static String getJavaLoc(){
		// The details load lazily. Without an Oracle home set, the load yields the running JVM's
		// location.
		if ( null == javaLoc ) {
			loadJDKDetails();
		}
		return javaLoc;
	}

	/**
	 * Returns the system properties of the JVM used in installation.
	 * @return
	 */
	public static Properties getSelectedJvmProperties(){
		// This is null until a load has succeeded. Unlike getJavaLoc, this method does not trigger
		// a load.
		return selectedJvmProperties;
	}

    /**
     * Returns JVM input arguments used in installation.
     * @return
     */
    public static List<String> getSelectedInputArguments(){
    	// This is null until a load has succeeded, and this method does not trigger a load.
    	return selectedInputArguments;
    }

    /**
     * Returns whether JRockit is installed as part of this installation.
	 * @return boolean Whether JRockit is selected.
     */
    public static boolean isJRockitInstalled(){
    	// A load is triggered only when a home is set; otherwise the current flag is returned as
    	// it stands.
    	if ( null == javaLoc && null != oracleHomeLoc ) {
    		loadJDKDetails();
    	}
		return isJRockitInstalled;
	}

	/**
	 * Overrides the detected JRockit flag.
	 * @param isJRockitInstalled
	 */
	public static void setJRockitInstalled( boolean isJRockitInstalled ){
		// The override is reset by setOracleHome with another home. A load triggered afterwards
		// can set the flag back to true, but never to false.
		JDKHomeUtils.isJRockitInstalled = isJRockitInstalled;
	}
	
    /**
	 * Returns whether either JDK or a system JRE is installed
	 * @return Whether JDK/JRE is selected
	 */
	public static boolean isJDKInstalled(){
		if ( null == javaLoc && null != oracleHomeLoc ){
			loadJDKDetails();
		}
		
		return isJDKInstalled;
	}

	/**
	 * Overrides the detected JDK flag.
	 * @param isJDKInstalled
	 */
	public static void setJDKInstalled( boolean isJDKInstalled ){
		// The override is reset by setOracleHome with another home. A load triggered afterwards
		// can set the flag back to true, but never to false.
		JDKHomeUtils.isJDKInstalled = isJDKInstalled;
	}

}
