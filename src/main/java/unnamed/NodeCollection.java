package unnamed;

/**
 * The child nodes of a ModelNode.
 */
public interface NodeCollection {
}
