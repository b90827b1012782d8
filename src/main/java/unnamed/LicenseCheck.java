package unnamed;

import com.zerog.ia.dim.DIMUnitTestBuilder;

import java.beans.Beans;

/**
 * This class contains methods all dealing with whether or not
 * we are licensed.
 */
public class LicenseCheck{

  private static boolean checked;

  private static boolean licensed;

  /**
   * The result is computed once and cached for the life of the process; setLicensed can still
   * change it later.
   */
  public static boolean isLicensed(){
    if (!checked){
      verifyLicense();
      checked = true;
    }
    InstallerLog.debug("IsLicensed: "+licensed);
    return licensed;
  }

  /**
   * Requires a license that is neither runtime-only nor design-time-only.
   */
  public static boolean isFullyLicensed(){
    return isLicensed() && !isDesignTimeOnly() && !isRuntimeOnly();
  }

  public static boolean isAllowed(){
    if (isRuntimeOnly()){
      return RuntimeSettings.isRuntimeAllowed();
    }else if (isDesignTimeOnly()){
        return DIMUnitTestBuilder.isAvailable();
    }else{
      return isLicensed();
    }
  }

  public static boolean isRuntimeOnly(){
    return isLicensed() && LicenseFlags.isSet(LicenseFlags.RUNTIME_ONLY);
  }

  public static boolean isDesignTimeOnly(){
    return isLicensed() && LicenseFlags.isSet(LicenseFlags.DESIGN_TIME_ONLY);
  }

  /**
   * Outside design time nothing is set, so licensed stays false.
   */
  public static void verifyLicense(){
    // The license is only checked at design time.
    if (!Beans.isDesignTime()){
      return;
    }

    if (!LicenseKeyStore.hasKey()){
      licensed = false;
    }else if (!LicenseKeyStore.isKeyValid()){ 
      licensed = false;
      // An invalid key is cleared so later checks see no key.
      LicenseKeyStore.clearKey();
    }else{
      licensed = true;
      // The server check runs only when primaryMode is off.
      if (!RuntimeSettings.primaryMode){
        // Confirm the key with the server in the background.
        Thread t = new Thread(){
          public void run(){
            if (!KeyServer.verifyKey(LicenseKeyStore.getKey())){
              InstallerLog.debug("IsLicensed: message server say keys invalid");
              LicenseCheck.setLicensed(false);
              LicenseKeyStore.clearKey();
            }
          }
        };
        t.start();
        // Give the server check a moment to answer when a key is present.
        String key = LicenseKeyStore.getKey();
        if (key != null && !key.trim().equals("")){
          try{Thread.sleep(1500);}catch(InterruptedException iex){
            if (InstallerLog.isDebug())iex.printStackTrace();
          }
        }
      }
    }
  }

  public static boolean setLicensed(boolean b){
    LicenseCheck.licensed = b;
    return b;
  }

}
