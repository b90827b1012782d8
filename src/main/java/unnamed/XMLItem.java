package unnamed;

/**
 * A document-wide item kept on the root element of an XML tree (see XMLElement.addItem).
 */
public class XMLItem
{
}
