/*
 * Stand-in for the outside service framework's HP-UX software registry service (no registry serves
 * it), which reads the HP-UX native software registry through native libraries. Without that
 * native layer the stand-in keeps the registry's entries in memory, grouped by UID; it holds none
 * here. Queries need an initialized, not yet finalized registry.
 */
package com.installshield.wizard.platform.legacyhpux.service.registry;

import com.installshield.wizard.service.ServiceException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LegacyHpuxRegistryServiceImpl
{
    private Hashtable softObjs = new Hashtable();
    private boolean initialized = false;

    public void initializeRegistry() throws ServiceException
    {
        if(initialized)
            throw new ServiceException("registry already initialized");
        initialized = true;
    }

    public void finalizeRegistry() throws ServiceException
    {
        checkInitialized();
        initialized = false;
    }

    public String[] getAllSoftwareObjectUIDs() throws ServiceException
    {
        checkInitialized();
        String uids[] = new String[softObjs.size()];
        int i = 0;
        for(Enumeration e = softObjs.keys(); e.hasMoreElements(); i++)
            uids[i] = (String)e.nextElement();

        return uids;
    }

    public LegacyHpuxSoftObj[] getHpuxSoftObjs(String uid) throws ServiceException
    {
        checkInitialized();
        Vector v = (Vector)softObjs.get(uid);
        if(v == null)
            return new LegacyHpuxSoftObj[0];
        LegacyHpuxSoftObj objs[] = new LegacyHpuxSoftObj[v.size()];
        v.copyInto(objs);
        return objs;
    }

    public LegacyHpuxSoftObj[] externalGetHpuxSoftObjs(String uid) throws ServiceException
    {
        // The objects as handed to callers outside the service: the same entries.
        return getHpuxSoftObjs(uid);
    }

    private void checkInitialized() throws ServiceException
    {
        if(!initialized)
            throw new ServiceException("registry not initialized");
    }
}
