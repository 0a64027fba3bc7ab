// Stand-in for a feature that an install can select.
package com.oracle.cie.gdr.dao.ftr;

public class FeatureSet
{
}
