package unnamed;

import com.zerog.interfaces.util.DebugLog;

/**
 * Sends every level to InstallerLog; the context is only stored and never used for output.
 */
public class DefaultDebugLog implements DebugLog {
    private String loggingContext = "ErrWrapper";

    @Override // com.zerog.interfaces.util.DebugLog
    public void setLoggingContext(String str) {
        this.loggingContext = str;
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public String getLoggingContext() {
        return this.loggingContext;
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public void debug(String str) {
        InstallerLog.debug(str);
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public void trace(String str) {
        InstallerLog.trace(str);
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public void info(String str) {
        InstallerLog.info(str);
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public void error(String str) {
        InstallerLog.error(str);
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public boolean isError() {
        return InstallerLog.isError();
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public boolean isInfo() {
        return InstallerLog.isInfo();
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public boolean isTrace() {
        return InstallerLog.isTrace();
    }

    @Override // com.zerog.interfaces.util.DebugLog
    public boolean isDebug() {
        return InstallerLog.isDebug();
    }
}
