/*
 * Holds FEATURE_UNINSTALL_LIST: every recorded feature at creation, then only the given names at
 * uninstall.
 */
package unnamed;

public class FeatureUninstallListVariable extends AbstractFeatureVariable
{
    public FeatureUninstallListVariable(VariableContext context)
    {
        super(context);
        // Runs after super has registered this object, so the refresh's setVariableDirectly
        // reaches this object's setValue.
        refreshUninstallList();
    }

    public String getVariableName()
    {
        return "FEATURE_UNINSTALL_LIST";
    }

    public void applyUninstall(Object fulist)
    {
        setValue(filterUninstallList(fulist));
        context.setVariable("FEATURE_UNINSTALL", "SELECTED");
    }
}
