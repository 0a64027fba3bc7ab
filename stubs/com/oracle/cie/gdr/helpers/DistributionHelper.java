// Stand-in for the GDR helper that reads a distribution's directory map.
package com.oracle.cie.gdr.helpers;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DistributionHelper
{
    private static final DistributionHelper INSTANCE = new DistributionHelper();

    public static DistributionHelper getInstance()
    {
        return INSTANCE;
    }

    /** The root dirs, relative to the Oracle home, that the directory map gives for the symbol; null when it gives none */
    public Collection<String> getRootDirsForSymbol( Map<String, List<String>> directoryMap, String symbol )
    {
        return directoryMap.get( symbol );
    }
}
