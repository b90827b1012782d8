package com.zerog.interfaces.service;

import com.zerog.interfaces.util.DebugLog;

/**
 * Gives the installer its services, looked up by the service's class, until they are shut down.
 */
public interface ServiceManager
{
    void setDebugLog(DebugLog debugLog);

    DebugLog getDebugLog();

    /**
     * Returns Object; callers cast to the class they passed.
     */
    Object getService(Class cls);

    boolean isServicesShutdown();

    void shutdownServices();
}
