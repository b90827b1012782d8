package com.zerog.registry;

/**
 * The identifier of a product, feature or component in the install registry, written as
 * 32 hexadecimal digits in the groups 8-4-4-4-12, for example
 * "6f1c3c8e-2b4a-11d2-9e1a-00a0c9215a3c". Two identifiers are equal when their digits are,
 * whatever their case.
 */
public class UUID
{
    private String value;

    private UUID(String value)
    {
        this.value = value;
    }

    /**
     * Parses the text form of an identifier.
     * @param s the identifier, in the groups 8-4-4-4-12
     * @return the identifier
     * @throws IllegalArgumentException when the text is not an identifier
     */
    public static UUID fromString(String s)
    {
        if (s == null)
        {
            throw new IllegalArgumentException("no UUID given");
        }
        // Trimmed and lower-cased first, so two identifiers never differ by case or surrounding
        // blanks; equals and hashCode rely on this.
        String text = s.trim().toLowerCase();
        if (text.length() != 36)
        {
            throw new IllegalArgumentException("not a UUID: " + s);
        }
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Hyphens must sit at 8, 13, 18 and 23, where the 8-4-4-4-12 groups meet; every other
            // position must be a hex digit.
            if (i == 8 || i == 13 || i == 18 || i == 23)
            {
                if (c != '-')
                {
                    throw new IllegalArgumentException("not a UUID: " + s);
                }
            }
            else if (Character.digit(c, 16) == -1)
            {
                throw new IllegalArgumentException("not a UUID: " + s);
            }
        }
        return new UUID(text);
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof UUID)
        {
            // Both values are already lower case, so a plain comparison ignores the case of the
            // input.
            return value.equals(((UUID)obj).value);
        }
        return false;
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
