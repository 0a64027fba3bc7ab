// Stand-in for OUI's query interface: OUI calls performQuery with the query's inputs.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
    Object performQuery( Vector inputs ) throws OiilQueryException;
}
