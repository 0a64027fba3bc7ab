/*
 * Checks where JDKHomeUtils finds Java for an Oracle home. With no install session it uses the
 * running JVM. Otherwise it takes the best JDK-type component of the selected feature, jdk before
 * jrockit before jre. That component must be placed under the first packaged file map whose symbol
 * has root dirs.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.FileMap;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import oracle.sysman.nextgen.utils.JDKHomeUtils;
import oracle.sysman.oii.oiic.OiicAPIInstaller;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDKHomeUtilsTest
{
    /**
     * Maps the ORACLE_HOME symbol to ".", so a component packaged there lies directly in the home.
     */
    private static final Map<String, List<String>> HOME_DIRS = Map.of( "ORACLE_HOME", List.of( "." ) );

    private static Component component( String name, String type )
    {
        return new Component( name, type, List.of( new FileMap( "ORACLE_HOME", true ) ) );
    }

    /**
     * getJavaLoc reads the home set by setOracleHome, so the two calls must stay in this order.
     */
    private static String javaLoc( File home ) throws IOException
    {
        JDKHomeUtils.setOracleHome( home.getPath() );
        return JDKHomeUtils.getJavaLoc();
    }

    @Test
    void withoutInstallSessionTheRunningJvmIsUsed( @TempDir File home ) throws IOException
    {
        // A null instance means no install is running.
        OiicAPIInstaller.setAPIInstallerInstance( null );
        // getJavaLoc is expected to give a canonical path; the homes compared need not exist on
        // disk.
        assertEquals( new File( System.getProperty( "java.home" ) ).getCanonicalPath(), javaLoc( home ) );
        assertEquals( System.getProperty( "java.version" ), JDKHomeUtils.getSelectedJvmProperties().getProperty( "java.version" ) );
    }

    @Test
    void jdkIsPreferredThenJrockitThenJre( @TempDir File home ) throws IOException
    {
        // The type match ignores case: "JDK" wins over jrockit and jre and gives <home>/jdk.
        InstallSession.start( HOME_DIRS, component( "a", "jre" ), component( "b", "jrockit" ), component( "c", "JDK" ) );
        assertEquals( new File( home, "jdk" ).getCanonicalPath(), javaLoc( home ) );
        assertTrue( JDKHomeUtils.isJDKInstalled() );
        assertTrue( JDKHomeUtils.isJRockitInstalled() );

        // Where getType() is null, the type is the last dotted part of the name
        File home2 = new File( home, "2" );
        InstallSession.start( HOME_DIRS, component( "oracle.jre", null ), component( "oracle.jrockit", null ) );
        // With only jre and jrockit, jrockit wins: <home2>/jrockit.
        assertEquals( new File( home2, "jrockit" ).getCanonicalPath(), javaLoc( home2 ) );

        File home3 = new File( home, "3" );
        InstallSession.start( HOME_DIRS, component( "oracle.jre", null ) );
        // A jre alone is expected under <home3>/jdk/jre.
        assertEquals( new File( home3, "jdk" + File.separator + "jre" ).getCanonicalPath(), javaLoc( home3 ) );
        assertFalse( JDKHomeUtils.isJRockitInstalled() ); // the flags are of each home
    }

    @Test
    void onlyJdkTypesAndTheFirstPackagedFileMapWithARootDirCount( @TempDir File home ) throws IOException
    {
        // Trace: A is not packaged and NONE has no root dirs in the map, so B is the first that
        // counts and gives <home>/b/jdk; C is never used.
        Component jdk = new Component( "oracle.jdk", null, List.of( new FileMap( "A", false ), new FileMap( "NONE", true ),
                new FileMap( "B", true ), new FileMap( "C", true ) ) );
        InstallSession.start( Map.of( "A", List.of( "a" ), "B", List.of( "b" ), "C", List.of( "c" ) ), jdk );
        assertEquals( new File( home, "b" + File.separator + "jdk" ).getCanonicalPath(), javaLoc( home ) );

        // A feature with no component of a JDK type leaves the running JVM
        File home2 = new File( home, "2" );
        // "oracle.db" has type db, and "oracle.jdk." has an empty last part, so neither is a JDK
        // type.
        InstallSession.start( HOME_DIRS, component( "oracle.db", null ), component( "oracle.jdk.", null ) );
        assertEquals( new File( System.getProperty( "java.home" ) ).getCanonicalPath(), javaLoc( home2 ) );
        assertFalse( JDKHomeUtils.isJDKInstalled() );
    }
}
