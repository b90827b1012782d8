/*
 * Stand-in for the outside service framework's log adapter (no registry serves it): it hands the
 * framework's log events to an installer DebugLog.
 */
package com.installshield.wizard.service;

import com.zerog.interfaces.util.DebugLog;

public class DebugLogWrapper
{
    private DebugLog debugLog = null;

    public void setDebugLog(DebugLog debugLog)
    {
        this.debugLog = debugLog;
    }

    /**
     * Logs an event of the given type ("err" as an error, "msg" as information, else as debug);
     * the event is a message or an exception.
     */
    public void logEvent(Object source, String type, Object event)
    {
        if (debugLog == null)
        {
            return;
        }
        String text = (source == null ? "" : source.getClass().getName() + ": ") + event;
        if ("err".equals(type))
            debugLog.error(text);
        else if ("msg".equals(type))
            debugLog.info(text);
        else
            debugLog.debug(text);
    }
}
