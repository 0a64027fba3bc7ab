// Stand-in for OUI's failure when the target is locked.
package oracle.sysman.oii.oiit;

public class OiitTargetLockNotAvailableException extends Exception
{
}
