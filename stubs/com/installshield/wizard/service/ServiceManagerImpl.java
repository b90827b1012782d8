/*
 * Stand-in for the outside service framework's service manager (no registry serves it): a table
 * of services by the class they are asked for, emptied when the services shut down.
 */
package com.installshield.wizard.service;

import java.util.Hashtable;

import com.zerog.interfaces.service.ServiceManager;
import com.zerog.interfaces.util.DebugLog;

public class ServiceManagerImpl implements ServiceManager
{
    private Hashtable services = new Hashtable();

    private DebugLog debugLog = null;

    private boolean shutdown = false;

    /** Used by ServiceManagerLoader. */
    public void addService(Class cls, Object service)
    {
        services.put(cls, service);
    }

    public void setDebugLog(DebugLog debugLog)
    {
        this.debugLog = debugLog;
    }

    public DebugLog getDebugLog()
    {
        return debugLog;
    }

    /** The service for cls, or null when there is none or the services are shut down. */
    public Object getService(Class cls)
    {
        return services.get(cls);
    }

    public boolean isServicesShutdown()
    {
        return shutdown;
    }

    public void shutdownServices()
    {
        services.clear();
        shutdown = true;
    }
}
