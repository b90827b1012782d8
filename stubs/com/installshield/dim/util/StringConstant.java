// Stand-in for the string-valued constant of the deployment platform model (no registry serves
// it): two constants are equal when their values are.
package com.installshield.dim.util;

public class StringConstant
{
    private String value;

    protected StringConstant(String value)
    {
        this.value = value;
    }

    public boolean equals(Object o)
    {
        return o instanceof StringConstant && value.equals(((StringConstant) o).value);
    }

    public int hashCode()
    {
        return value.hashCode();
    }

    public String toString()
    {
        return value;
    }
}
