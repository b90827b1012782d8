/*
 * Stand-in for the outside service framework's system-util service (no registry serves it): it
 * takes a locked-files handler once and tells its listeners when replacing locked files needs a
 * reboot.
 */
package com.installshield.wizard.service.system;

import java.util.Vector;

import com.installshield.wizard.service.ServiceException;

public class GenericSystemUtilService implements SystemUtilService
{
    private Vector rebootListeners = new Vector();

    private boolean lockedFilesHandler = false;

    public void registerLockedFilesHandler() throws ServiceException
    {
        if (lockedFilesHandler)
        {
            throw new ServiceException("a locked-files handler is already registered");
        }
        lockedFilesHandler = true;
    }

    public void addRebootRequestListener(RebootRequestListener listener)
    {
        rebootListeners.addElement(listener);
    }

    /**
     * Called when a locked file is scheduled for replacement at the next reboot (true), or when
     * no such replacement is pending any more (false).
     */
    public void setRebootRequired(boolean required)
    {
        for (int i = 0; i < rebootListeners.size(); i++)
        {
            ((RebootRequestListener) rebootListeners.elementAt(i)).rebootRequiredStateChanged(required);
        }
    }
}
