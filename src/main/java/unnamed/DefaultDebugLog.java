/*
 * Implements the DebugLog interface by forwarding each message and each level query to the static
 * InstallerLog methods, with no buffering or filtering of its own. The logging context is only
 * stored and returned; none of the forwarding methods read it.
 */
package unnamed;

import com.zerog.interfaces.util.DebugLog;

public class DefaultDebugLog implements DebugLog {
    /**
     * Default context until setLoggingContext replaces it; ServiceManagerWrapper sets its own name
     * right after creating one.
     */
    private String loggingContext = "ErrWrapper";

    @Override
    public void setLoggingContext(String context) {
        this.loggingContext = context;
    }

    @Override
    public String getLoggingContext() {
        return this.loggingContext;
    }

    @Override
    public void debug(String message) {
        InstallerLog.debug(message);
    }

    @Override
    public void trace(String message) {
        InstallerLog.trace(message);
    }

    @Override
    public void info(String message) {
        InstallerLog.info(message);
    }

    @Override
    public void error(String message) {
        InstallerLog.error(message);
    }

    @Override
    public boolean isError() {
        return InstallerLog.isError();
    }

    @Override
    public boolean isInfo() {
        return InstallerLog.isInfo();
    }

    @Override
    public boolean isTrace() {
        return InstallerLog.isTrace();
    }

    @Override
    public boolean isDebug() {
        return InstallerLog.isDebug();
    }
}
