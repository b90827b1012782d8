/*
 * Plain holder of four public string fields, with no behaviour.
 */
package unnamed;

public class KeyEntry {
    public String keyName;
    public String keyValue;
    public String keyScope;
    public String keyDetail;
}
