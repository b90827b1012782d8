package unnamed;

/**
 * Editor over a key and a number of indexed fields. Each field has a value, a text form, a label
 * and a visibility flag. setField is the only field writer, and it takes text.
 */
public interface FieldEditor
{
    /**
     * Gets the value of the field at index <code>index</code>.
     * 
     * @param index
     *            The index of the field.
     */
    Object getFieldValue(int index);

    /** Returns the key. */
    String getKey();
    
    /** @param value The key to set. */
    void setKey(String value);
    
    /**
     * Gets the string value of the field at index <code>index</code>.
     * 
     * @param index
     *            The index of the field.
     */
    String getFieldText(int index);
    
    /**
     * Sets the value of the field at index <code>index</code> to
     * <code>value</code>.
     * 
     * @param index
     *            The index of the field to modify.
     * @param value
     *            The value to set.
     */
    void setField(int index, String value);
    
    /** Returns the number of fields in this property editor. */
    int getNumberFields();
    
    /** Returns the key label. */
    String getKeyLabel();
    
    /**
     * Gets the label of the field at index <code>index</code>.
     * 
     * @param index
     *            The index of the field.
     */
    String getFieldLabel(int index);
    
    /**
     * Checks whether the given field is visible.
     * 
     * @param index
     *            The index of the field to check.
     */
    boolean isFieldVisible(int index);
}
