// Stand-in for the distribution of an install: its directory map gives each directory symbol its root dirs, relative to the Oracle home.
package com.oracle.cie.gdr.installation;

import java.util.List;
import java.util.Map;

public class Distribution
{
    private final Map<String, List<String>> directoryMap;

    public Distribution( Map<String, List<String>> directoryMap )
    {
        this.directoryMap = directoryMap;
    }

    public Map<String, List<String>> getDirectoryMap()
    {
        return directoryMap;
    }
}
