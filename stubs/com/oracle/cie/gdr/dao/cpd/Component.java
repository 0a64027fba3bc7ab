// Stand-in for a component of a feature, with its type (may be null) and file maps.
package com.oracle.cie.gdr.dao.cpd;

import java.util.List;

public class Component
{
    private final String name;
    private final String type;
    private final List<FileMap> fileMaps;

    public Component( String name, String type, List<FileMap> fileMaps )
    {
        this.name = name;
        this.type = type;
        this.fileMaps = fileMaps;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public List<FileMap> getFileMaps()
    {
        return fileMaps;
    }
}
