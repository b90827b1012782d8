package unnamed;

/**
 * The document type of an XML tree, kept on its root element. DEFAULT has no DOCTYPE; any other
 * type names the root element, the kind of identifier (e.g. SYSTEM) and its URI.
 */
public class XMLType
{
    /**
     * All fields are null, and XmlOutput writes a DOCTYPE only when rootName is not null.
     */
    public static final XMLType DEFAULT = new XMLType(null, null, null);

    public String rootName = null;

    public String kind = null;

    public String uri = null;

    public XMLType(String rootName, String kind, String uri)
    {
        this.rootName = rootName;
        this.kind = kind;
        this.uri = uri;
    }
}
