/*
 * Base for installer variables that live in a VariableContext and act when updated. The
 * constructor registers the object under getVariableName(); update then sends a new value to
 * applyUninstall or applyInstall depending on context.isUninstall(). setVariableDirectly writes
 * another variable without that dispatch.
 */
package unnamed;

public abstract class ContextVariable implements Updatable
{
    public VariableContext context;
    
    private String value;

    public ContextVariable(VariableContext context)
    {
        this.context = context;
        // getVariableName() runs here before subclass fields are set, so implementations must
        // return a constant.
        context.setVariable(getVariableName(), this);
    }

    public abstract String getVariableName();

    public abstract void applyInstall(Object value);

    public abstract void applyUninstall(Object value);

    public String toString()
    {
        return value;
    }

    public void update(Object value)
    {
        logInfo("Updating variable with value: " + value);
        if (context.isUninstall())
        {
            applyUninstall(value);
        }
        else
        {
            applyInstall(value);
        }
    }

    public void setValue(Object value)
    {
        logInfo("Setting variable with value: " + value);
        // A null value throws NullPointerException here; toString() returns null until this is
        // first called.
        this.value = value.toString();
    }

    public void setVariableDirectly(String name, String value)
    {
        logInfo("Setting directly variable '" + name + "' with value: "
            + value);
        Object subvariable = context.getVariable(name);
        ContextVariable subvar = subvariable instanceof ContextVariable ? (ContextVariable) subvariable
            : null;
        if (subvar == null)
        {
            context.setVariable(name, value);
        }
        else
        {
            // Calls setValue rather than update, so writing a registered variable does not run its
            // applyInstall or applyUninstall again.
            subvar.setValue(value);
        }
    }
    
    public void logInfo(String msg)
    {
        InstallerLog.info(formatMessage(msg));
    }

    public void logWarning(String msg)
    {
        InstallerLog.warn(formatMessage(msg));
    }

    private String formatMessage(String msg)
    {
        return getVariableName() + ": " + msg;
    }
}
