package com.zerog.registry;

/**
 * A view of one entry of the install registry. The delegate is the entry itself (in this
 * project an unnamed.RegistryNode); setting it points the view at another entry.
 */
public interface Descriptor
{
    Object getDelegate();

    /**
     * From here on the view shows the given entry.
     */
    void setDelegate(Object delegate);
}
