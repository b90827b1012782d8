/*
 * Defines a named, labelled tree node that exposes its children as a NodeCollection.
 */
package unnamed;

public interface ModelNode {
  
  public String getName();
  
  public String getLabel();
  
  public NodeCollection getChildren();
  
}
