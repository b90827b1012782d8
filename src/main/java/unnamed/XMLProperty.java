package unnamed;

/**
 * A document-wide property kept on the root element of an XML tree (see XMLElement.addProperty).
 */
public class XMLProperty
{
    public String name = null;

    public String value = null;

    public String type = null;

    /**
     * value and type stay null until they are set.
     */
    public XMLProperty(String name)
    {
        this.name = name;
    }
}
