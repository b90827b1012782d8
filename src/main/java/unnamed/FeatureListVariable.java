/*
 * Sets the chosen features from a comma-separated list. selectValue builds a fresh install set
 * through the shared context, adds the bundle found for each trimmed name and makes that set
 * current. It always reports success, so the inherited applyInstall then refreshes the other
 * feature variables.
 */
package unnamed;

import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;

import java.util.Iterator;

/**
 * An InstallerVariable implementation for use in setting the
 * CHOSEN_INSTALL_FEATURE_LIST variable.
 */
public class FeatureListVariable extends FeatureVariable{
  public FeatureListVariable(VariableContext host){
    super(host);
  }

  public String getVariableName(){
    return "CHOSEN_INSTALL_FEATURE_LIST";
  }

  public boolean selectValue(Object value){
    InstallSet set = context.createInstallSet();
    addFeatures(value.toString(), set);
    context.setInstallSet(set);
    return true;
  }

  private void addFeatures(String value, InstallSet set){
    ObjectArray m = ObjectArray.split(value, ",");
    // Trimming each piece lets a list such as "A, B" match bundles named A and B.
    m.mapProperty("trim");
    for (Iterator i = m.iterator(); i.hasNext();){
      String s = i.next().toString();
      InstallBundle bundle = context.getInstallBundle(s);
      if (bundle == null){
        InstallerLog.error("Unable to find feature set to the CHOSEN_INSTALL_FEATURE_LIST variable: "+s);
        // Skip unknown features and keep adding the rest.
        continue;
      }
      set.addFeature(bundle);
    }
  }
}
