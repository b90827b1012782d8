package unnamed;

import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;

import java.util.Enumeration;

/**
 * This InstallerVariable implementation is responsible for
 * updating the various other feature and bundle
 * variables from the selected install set.
 * It also reports any errors it detects to the
 * InstallContext.
 */

public abstract class FeatureVariable extends ContextVariable{
  /**
   * Calls updateFromSelectedSet during construction, before subclass fields are initialised.
   */
  public FeatureVariable(VariableContext host){
    super(host);
    updateFromSelectedSet();
  }

  /**
   * Update the value of the variable that this class represents.
   * @param param a non-null object
   */
  public abstract boolean selectValue(Object param);

  /**
   * The feature and bundle variables are refreshed only when selectValue reports success.
   */
  public void applyInstall(Object param){
    boolean successful = selectValue(param);
    if (successful){
      updateFromSelectedSet();
    }else{
      logInfo("Invalid value: '"+param+"'. Unable to update feature variables.");
    }
  }

  public void applyUninstall(Object param){
    throw new UnsupportedOperationException("The "+getVariableName()+
      " variable is NOT supported at uninstall time.");
  }

  public void updateFromSelectedSet(){
    InstallSet set = context.getSelectedInstallSet();
    if (set == null){
      logInfo("No install set has been selected. Unable to update feature variables.");
    }else{
      updateAll(set.getShortName(), set.getInstallBundles());
    }
  }

  /**
   * Set the corresponding variable values to the given set and features.
   * @param name the name of the set.
   * @param features a non-null Enumeration of InstallBundles.
   */
  public void updateAll(String name, Enumeration features){
    logInfo("Updating all feature variables.");
    setChosenVariable("SET", name);
    int i = 0;
    StringBuffer allBuf = new StringBuffer("");
    while(features.hasMoreElements()){
      InstallBundle bundle = (InstallBundle)features.nextElement();
      String featureName = bundle.getShortName();
      allBuf.append(featureName);
      if (features.hasMoreElements()){
        allBuf.append(",");
      }
      i++;
      setFeatureAndBundle(Integer.toString(i), featureName);
    }
    setFeatureAndBundle("NUM", Integer.toString(i));
    setFeatureAndBundle("LIST", allBuf.toString());

    // Must run after the new values are written so the numbering is contiguous from 1.
    clearFrom(i);
  }

  private Object getChosenFeature(int i){
    return context.getVariable("CHOSEN_INSTALL_FEATURE_"+i);
  }

  private void setFeatureAndBundle(String index, String name){
    setChosenVariable("FEATURE_"+index, name);
    setChosenVariable("BUNDLE_"+index, name);
  }

  private void setChosenVariable(String variableName, String value){
    String fullName = "CHOSEN_INSTALL_"+variableName;
    // A null value removes the variable rather than storing an empty one.
    if (value == null){
      context.removeVariable(fullName);
    }else{
      setVariableDirectly(fullName, value);
    }
  }

  // Removes the numbered variables left over from an earlier, larger selection.
  private void clearFrom(int start){
    int offset = start + 1;
    Object feature = getChosenFeature(offset);
    // Stops at the first missing or blank FEATURE entry, so any entries after a gap stay.
    while (feature != null && !feature.toString().trim().equals("")){
      setFeatureAndBundle(Integer.toString(offset), null);
      offset++;
      feature = getChosenFeature(offset);
    }
  }

}
