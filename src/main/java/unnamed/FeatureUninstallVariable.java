/*
 * Holds FEATURE_UNINSTALL, starting at COMPLETE; at uninstall only COMPLETE or SELECTED are taken,
 * and COMPLETE resets the feature list to all recorded features.
 */
package unnamed;

public class FeatureUninstallVariable extends AbstractFeatureVariable
{
    public static final ObjectArray completeSelected = new ObjectArray(
        "COMPLETE", "SELECTED");

    public FeatureUninstallVariable(VariableContext context)
    {
        super(context);
        setValue("COMPLETE");
    }

    public String getVariableName()
    {
        return "FEATURE_UNINSTALL";
    }

    public void applyUninstall(Object fu)
    {
        // Any other value leaves the variable unchanged.
        if (completeSelected.contains(fu))
        {
            setValue(fu);
            if (fu.toString().equals("COMPLETE"))
                refreshUninstallList();
        }
    }
}
