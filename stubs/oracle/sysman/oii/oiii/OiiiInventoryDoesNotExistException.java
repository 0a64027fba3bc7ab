// Stand-in for OUI's failure when the inventory is missing.
package oracle.sysman.oii.oiii;

public class OiiiInventoryDoesNotExistException extends Exception
{
}
