/*
 * Base for uninstall-only variables that pick which recorded features get removed, using the
 * descriptors UninstallInfo reads from the context's registry for the product.
 * refreshUninstallList passes every descriptor name to filterUninstallList, which hands the
 * matched descriptors to the context and returns their names for FEATURE_UNINSTALL_LIST.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractFeatureVariable extends ContextVariable
{
    public AbstractFeatureVariable(VariableContext context)
    {
        super(context);
    }

    public void refreshUninstallList()
    {
        UninstallInfo uinfo = new UninstallInfo(context.getRegistry(),
            context.getProductID(), context.getProductPath(), true);

        Vector uninstallDescriptorList = uinfo.getDescriptors();
        ObjectArray featureNames = new ObjectArray(uninstallDescriptorList)
            .mapProperty("Name");
        setVariableDirectly("FEATURE_UNINSTALL_LIST",
            filterUninstallList(featureNames.join(",")));
    }

    public String filterUninstallList(Object fulist)
    {
        UninstallInfo uinfo = new UninstallInfo(context.getRegistry(),
            context.getProductID(), context.getProductPath(), true);

        Vector uninstallDescriptorList = uinfo.getDescriptors();
        ObjectArray featureNames = new ObjectArray(uinfo.getDescriptors()).mapProperty("Name")
            .mapProperty("toLowerCase");
        // Matching is trimmed and case-insensitive: for " Docs ,samples" against descriptors Docs
        // and Core, docs maps to index 0 and comes back as "Docs", while samples is only logged.
        ObjectArray featuresToUninstall = ObjectArray.split(fulist.toString(), ",")
            .mapProperty("trim").mapProperty("toLowerCase");
        Vector uninstallFeatures = new Vector(featuresToUninstall.size());
        for (Iterator iter = featuresToUninstall.iterator(); iter.hasNext();)
        {
            String current = iter.next().toString();
            int index = featureNames.indexOf(current);
            if (index == -1)
            {
                logWarning("Feature not found and ignored: " + current);
            }
            else
            {
                // The index found in the lowercased names is used in the first descriptor list, so
                // both getDescriptors() results must list descriptors in the same order; a name
                // repeated in the input adds its descriptor twice.
                uninstallFeatures.add(uninstallDescriptorList.get(index));
                logInfo("Feature to uninstall: " + current);
            }
        }
        UninstallDescriptor[] featuresArray = new UninstallDescriptor[uninstallFeatures.size()];
        uninstallFeatures.toArray(featuresArray);
        context.setUninstallDescriptors(featuresArray);
        return new ObjectArray(featuresArray).mapProperty("Name").join(",");
    }

    public void applyInstall(Object arg)
    {
        String msg = "The "
            + getVariableName()
            + " variable is "
            + "NOT available at install time.";
        throw new UnsupportedOperationException(msg);
    }
}
