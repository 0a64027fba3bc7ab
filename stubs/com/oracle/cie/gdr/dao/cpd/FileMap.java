// Stand-in for a component's file map: where its files are laid, under a directory symbol.
package com.oracle.cie.gdr.dao.cpd;

public class FileMap
{
    private final String symbol;
    private final boolean packaged;

    public FileMap( String symbol, boolean packaged )
    {
        this.symbol = symbol;
        this.packaged = packaged;
    }

    public boolean isPackaged()
    {
        return packaged;
    }

    public String getSymbol()
    {
        return symbol;
    }
}
