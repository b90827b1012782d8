/*
 * Loads the service manager from the services.inf resource and exposes it through the
 * ServiceManager interface by delegation. The constructor sets up logging, then initServices
 * installs the URL stream handler factory and regex evaluator once per JVM, loads the manager from
 * the resolved path, gives it the debug log, registers the locked-files handler once per JVM, and
 * subscribes this object to reboot requests. All delegating methods rely on initServices having
 * succeeded; if it fails, the constructor throws and no instance exists.
 */
package unnamed;

import com.installshield.boot.streamhandler.ISMPURLStreamHandlerFactory;
import com.installshield.util.FileUtils;
import com.installshield.util.regex.RegexUtil;
import com.installshield.wizard.service.DebugLogWrapper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceManagerImpl;
import com.installshield.wizard.service.ServiceManagerLoader;
import com.installshield.wizard.service.system.GenericSystemUtilService;
import com.installshield.wizard.service.system.RebootRequestListener;
import com.installshield.wizard.service.system.SystemUtilService;
import com.zerog.ia.installer.util.service.RegexEvaluatorWrapper;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.interfaces.service.ServiceManager;
import com.zerog.interfaces.util.DebugLog;

import java.net.URL;

public class ServiceManagerWrapper implements ServiceManager, RebootRequestListener {
    /**
     * Static guards: URL.setURLStreamHandlerFactory may be called only once per JVM, and the
     * locked-files handler is registered by the first instance only.
     */
    private static boolean regexInitialized = false;
    private static boolean lockedFilesInitialized = false;
    private ServiceManagerImpl serviceManager = null;
    private DebugLog debugLog = new DefaultDebugLog();
    private DebugLogWrapper logWrapper;

    public ServiceManagerWrapper() throws Exception {
        this.debugLog.setLoggingContext("ServiceManagerWrapper");
        // The log wrapper must exist before initServices runs, since logDebug and logException go
        // through it.
        this.logWrapper = new DebugLogWrapper();
        this.logWrapper.setDebugLog(this.debugLog);
        initServices();
    }

    @Override
    public void setDebugLog(DebugLog debugLog) {
        this.serviceManager.setDebugLog(debugLog);
    }

    @Override
    public DebugLog getDebugLog() {
        return this.serviceManager.getDebugLog();
    }

    @Override
    public Object getService(Class cls) {
        return this.serviceManager.getService(cls);
    }

    @Override
    public boolean isServicesShutdown() {
        return this.serviceManager.isServicesShutdown();
    }

    @Override
    public void shutdownServices() {
        this.serviceManager.shutdownServices();
        logDebug("Cleaning temp files: START");
        // Temp files are removed only after the services shut down; paths that could not be
        // deleted are returned and logged as warnings.
        String[] undeletedFiles = FileUtils.deleteTempFiles();
        for (int i = 0; i < undeletedFiles.length; i++) {
            logDebug("WARNING: could not delete temporary file " + undeletedFiles[i]);
        }
        logDebug("Cleaning temp files: END");
    }

    private void initServices() throws ServiceException {
        initRegexEvaluator();
        this.serviceManager = null;
        try {
            String zipPath = PlatformInfo.toLocalPath(PlatformInfo.findResource("/services.inf"));
            logDebug("Services Zip Path = " + zipPath);
            this.serviceManager = (ServiceManagerImpl) ServiceManagerLoader.loadServiceManager(zipPath);
            this.serviceManager.setDebugLog(this.debugLog);
            registerLockedFilesHandler(this.serviceManager);
            addRebootListener(this.serviceManager);
        } catch (ServiceException e) {
            logException(e);
            throw e;
        }
    }

    private void initRegexEvaluator() {
        if (!regexInitialized) {
            URL.setURLStreamHandlerFactory(new ISMPURLStreamHandlerFactory());
            try {
                RegexUtil.setRegexEvaluatorClass(RegexEvaluatorWrapper.class.getName());
            } catch (Exception e) {
                logException(e);
            }
            // Set even when choosing the evaluator class failed, so neither step is tried again.
            regexInitialized = true;
        }
    }

    private void registerLockedFilesHandler(ServiceManager serviceManager) {
        if (!lockedFilesInitialized) {
            try {
                GenericSystemUtilService genericSystemUtilService = (GenericSystemUtilService) serviceManager.getService(SystemUtilService.class);
                genericSystemUtilService.registerLockedFilesHandler();
            } catch (ServiceException e) {
                logException(e);
            }
            // Also set after a ServiceException, so later instances do not repeat a failed
            // registration.
            lockedFilesInitialized = true;
        }
    }

    private void addRebootListener(ServiceManager serviceManager) {
        GenericSystemUtilService genericSystemUtilService = (GenericSystemUtilService) serviceManager.getService(SystemUtilService.class);
        // Runs for every instance, so each wrapper is told of reboot requests.
        genericSystemUtilService.addRebootRequestListener(this);
    }

    @Override
    public void rebootRequiredStateChanged(boolean required) {
        // A false state leaves RESTART_NEEDED as it was; nothing here clears it.
        if (required) {
            VariableFacade.getInstance().setVariable("RESTART_NEEDED", "YES_REQUIRED");
        }
    }

    private void logDebug(String message) {
        this.logWrapper.logEvent(this, "dbg", message);
    }

    private void logException(Exception exception) {
        this.logWrapper.logEvent(this, "dbg", exception);
    }
}
