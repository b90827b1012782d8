/*
 * Defines a tree model over ModelNode objects rooted at getRootNode, with child lookup by index,
 * node removal and listener registration.
 */
package unnamed;

public interface NodeModel {
     public ModelNode getRootNode();   
     public int indexOfNode(ModelNode n);   
     public ModelNode getChildAt(ModelNode p, int index);   
     public void removeNode(ModelNode n);  
     public void addListener(NodeModelListener l);
     public void removeListener(NodeModelListener l);
}
