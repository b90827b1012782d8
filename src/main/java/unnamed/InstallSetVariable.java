/*
 * Selects an install set by name through the shared context and reports whether it was found. Only
 * a set that is found is made current, and a false result makes the inherited applyInstall log the
 * value and skip the variable refresh.
 */
package unnamed;

import com.zerog.ia.installer.InstallSet;

/**
 * An InstallerVariable implementation for use in setting the
 * CHOSEN_INSTALL_SET variable.
 */
public class InstallSetVariable extends FeatureVariable{
  public InstallSetVariable(VariableContext host){
    super(host);
  }

  public String getVariableName(){
    return "CHOSEN_INSTALL_SET";
  }

  public boolean selectValue(Object value){
    InstallSet newSet = context.getInstallSetNamed(value.toString());
    boolean installSetExists = (newSet != null);
    if (installSetExists){
      context.setInstallSet(newSet);
    }else{
      logWarning("Unable to find the specified install set: "+value.toString());
    }
    return installSetExists;
  }

}
