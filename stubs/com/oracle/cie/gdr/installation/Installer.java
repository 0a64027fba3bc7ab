// Stand-in for the GDR installer: the selected features, their components and the distribution.
package com.oracle.cie.gdr.installation;

import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;

import java.util.Map;
import java.util.Set;

public class Installer
{
    private final Map<FeatureSet, Set<Component>> selectedFeatures;
    private final Distribution distribution;

    public Installer( Map<FeatureSet, Set<Component>> selectedFeatures, Distribution distribution )
    {
        this.selectedFeatures = selectedFeatures;
        this.distribution = distribution;
    }

    public Set<FeatureSet> getSelectedFeatures()
    {
        return selectedFeatures.keySet();
    }

    public Set<Component> getComponents( FeatureSet feature )
    {
        return selectedFeatures.get( feature );
    }

    public Distribution getDistribution()
    {
        return distribution;
    }
}
