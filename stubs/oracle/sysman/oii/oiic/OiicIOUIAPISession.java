// Stand-in for OUI's API session.
package oracle.sysman.oii.oiic;

public interface OiicIOUIAPISession
{
}
