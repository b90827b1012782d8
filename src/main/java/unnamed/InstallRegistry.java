package unnamed;

import com.zerog.registry.UUID;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The registry of the products installed on this system, kept as one XML file (FILE_NAME) in a
 * directory. Its form:
 *
 * <pre>
 * &lt;registry&gt;
 *   &lt;product id="6f1c3c8e-2b4a-11d2-9e1a-00a0c9215a3c" name="Demo" location="/opt/demo" version="1.0.0.0"&gt;
 *     &lt;feature name="Docs"/&gt;
 *     &lt;component name="Core" location="/opt/demo/lib" version="1.0"&gt;
 *       &lt;resource name="demo.jar" type="file" location="/opt/demo/lib/demo.jar" keyFile="true" uninstall="true"/&gt;
 *     &lt;/component&gt;
 *   &lt;/product&gt;
 * &lt;/registry&gt;
 * </pre>
 *
 * The root element is "registry"; its "product" children are the installed products, found by
 * their "id" (a UUID; the same product may be installed at several locations). Below a product,
 * "feature", "component" and "resource" elements may nest in any order; each element becomes a
 * RegistryNode whose type is the element name and whose attributes are the element's.
 * "location" is always the installation path, "name" the name and "version" the version. A
 * resource's "type" says what it is (file, directory, ...), "keyFile" (true/false, default false)
 * whether it is the key file of the resources before it, and "uninstall" (true/false, default
 * true) whether the uninstaller removes it.
 */
public class InstallRegistry
{
    public static final String FILE_NAME = "registry.xml";

    private RegistryNode root;

    /**
     * Reads the registry file; a file that does not exist gives an empty registry.
     * @throws IllegalStateException when the file cannot be read or is not a registry
     */
    InstallRegistry(File file)
    {
        // A missing file gives an empty root, and nothing is written here.
        if (!file.exists())
        {
            root = new RegistryNode("registry");
            return;
        }
        Element element;
        try
        {
            // Any parse or I/O failure becomes an IllegalStateException, with the cause given only
            // in its message.
            element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getDocumentElement();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("cannot read the registry " + file + ": " + e);
        }
        // A well-formed document with another root is rejected rather than read as an empty
        // registry.
        if (!element.getTagName().equals("registry"))
        {
            throw new IllegalStateException(file + " is not a registry: its root is "
                + element.getTagName());
        }
        root = readNode(element);
    }

    private RegistryNode readNode(Element element)
    {
        RegistryNode node = new RegistryNode(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node attribute = attributes.item(i);
            // Every attribute is copied, including those this class never reads.
            node.setAttribute(attribute.getNodeName(), attribute.getNodeValue());
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            // Text, comments and whitespace between elements are dropped; only elements become
            // nodes.
            if (children.item(i) instanceof Element)
            {
                node.addChild(readNode((Element)children.item(i)));
            }
        }
        return node;
    }

    /**
     * @return the ProductEntry of each installation of the product, in file order, or null when
     *         the product is not installed
     */
    public Enumeration getProducts(UUID id)
    {
        Vector products = new Vector();
        // Only the root's direct children are searched; a product nested deeper is not found.
        for (Enumeration e = root.children.elements(); e.hasMoreElements();)
        {
            RegistryNode node = (RegistryNode)e.nextElement();
            String nodeId = node.getAttribute("id");
            // id must not be null; a malformed id attribute makes fromString throw
            // IllegalArgumentException, which ends the whole search.
            if (node.type.equals("product") && nodeId != null && id.equals(UUID.fromString(nodeId)))
            {
                products.addElement(describe(createProductDescriptor(), node));
            }
        }
        // Gives null, not an empty enumeration, when nothing matches, so callers must check for
        // it.
        if (products.isEmpty())
        {
            return null;
        }
        // Each call makes new descriptors over the same nodes; they still compare equal, since
        // equality is by node.
        return products.elements();
    }

    /**
     * @return the ResourceEntry of every resource below the product, in file order
     */
    public Enumeration getResources(ProductEntry product)
    {
        Vector resources = new Vector();
        // Searches the whole tree in pre-order, so a resource comes before any resource nested in
        // it; the product must be a BaseDescriptor.
        collect(((BaseDescriptor)product).node, "resource", true, resources);
        return resources.elements();
    }

    /**
     * @return the FeatureDescriptor of each feature directly below the product, in file order
     */
    public Enumeration getFeatures(ProductEntry product)
    {
        Vector features = new Vector();
        // Not deep, so features inside components or other features are left out.
        collect(((BaseDescriptor)product).node, "feature", false, features);
        return features.elements();
    }

    private void collect(RegistryNode node, String type, boolean deep, Vector found)
    {
        for (Enumeration e = node.children.elements(); e.hasMoreElements();)
        {
            RegistryNode child = (RegistryNode)e.nextElement();
            if (child.type.equals(type))
            {
                // Only two kinds are built: "resource" gives a ResourceDescriptor and any other
                // type gives a FeatureDescriptor.
                BaseDescriptor descriptor = type.equals("resource") ? (BaseDescriptor)new ResourceDescriptor()
                    : (BaseDescriptor)createFeatureDescriptor();
                found.addElement(describe(descriptor, child));
            }
            if (deep)
            {
                // Every child is descended into, matching or not.
                collect(child, type, deep, found);
            }
        }
    }

    private BaseDescriptor describe(BaseDescriptor descriptor, RegistryNode node)
    {
        // Only here do a descriptor's registry and node both get set.
        descriptor.registry = this;
        descriptor.node = node;
        return descriptor;
    }

    /**
     * The create methods give a descriptor over a new node of their kind, not yet in the registry;
     * attach it to an entry, or point it at an existing node with setDelegate.
     */
    public ProductDescriptor createProductDescriptor()
    {
        // The new node has no parent until it is attached, and the registry file is not changed.
        return (ProductDescriptor)describe(new ProductDescriptor(), new RegistryNode("product"));
    }

    public FeatureDescriptor createFeatureDescriptor()
    {
        return (FeatureDescriptor)describe(new FeatureDescriptor(), new RegistryNode("feature"));
    }

    public ComponentEntryImpl createComponentDescriptor()
    {
        return (ComponentEntryImpl)describe(new ComponentEntryImpl(), new RegistryNode("component"));
    }
}
