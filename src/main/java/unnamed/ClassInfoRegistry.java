/*
 * Maps classes to a display name and an icon path, falling back along the superclass chain when a
 * class has no entry. register fills the shared table once per class. getDescription and getIcon
 * go through getPiece, which remembers only the last lookup, and then through findPiece, which
 * either walks up the hierarchy or creates and stores an entry named after the class. Icons are
 * loaded lazily, both per entry and for the shared default icon.
 */
package unnamed;

import java.awt.Image;
import java.util.Hashtable;

public class ClassInfoRegistry{

  /**
   * Keyed by Class and valued by InfoPiece; shared by all callers and also filled by findPiece.
   */
  public static Hashtable descriptions = new Hashtable();

  // Caches the last lookup to skip the hashtable hit on repeated calls.
  public static Class lastClass = null;
  public static InfoPiece lastPiece = null;
  public static boolean lastGiveupNeeded = false;

  // yes, this is in a subdirectory of designer specifically.
  public static String defaultIconPath = "com/zerog/ia/designer/images/actionIcon.png";
  /**
   * Loaded on first use by getDefaultIcon and kept afterwards.
   */
  public static Image defaultIcon = null;


  public static void register(Class clazz, String s, String icon){
    // A second registration for the same class is reported and dropped, so the first name and icon
    // stay.
    if (descriptions.get(clazz) != null){
      System.err.println("Class "+clazz+" has already been registered. Ignoring.");
      return;
    }
    InfoPiece info = new InfoPiece(s, icon);
    descriptions.put(clazz, info);
  }

  public static String getDescription(Class clazz){
    InfoPiece info = getPiece(clazz, true);
    if (info != null){
      return info.name;
    }else{
      String name = clazz.getName();
      System.err.println("No classDescription for "+name);
      return name.substring(name.lastIndexOf('.')+1);
    }
  }

  public static Hashtable getDescriptions(){
    return descriptions;
  }

  public static Image getIcon(Class clazz){
    InfoPiece info = getPiece(clazz, true);
    // A give-up lookup never returns null here. When the entry has no image, the image found by
    // walking up from the superclass is copied into it, so later calls skip this step.
    if(info.getImage() == null){
      // try the superclass.
      Class superclass = clazz.getSuperclass();
      if (superclass != null){
        info.setImage(getPiece(superclass, false).getImage());
      }
    }
    if (info.getImage() != null){
      return info.getImage();
    }else{
      return getDefaultIcon();
    }
  }

  public static Image getDefaultIcon(){
    if (defaultIcon == null){
      defaultIcon = ImageLoader.loadImage(defaultIconPath);
    }
    return defaultIcon;
  }

  /**
   * The cache key is the class and the flag; a call with a different flag looks the class up again.
   */
  public static InfoPiece getPiece(Class clazz, boolean giveupNeeded){
    // Only one entry is cached, so alternating classes or flags, as getIcon does when it checks
    // the superclass, repeats the full lookup each time.
    if (clazz != lastClass || giveupNeeded != lastGiveupNeeded){
      lastClass = clazz;
      lastGiveupNeeded = giveupNeeded;
      lastPiece = findPiece(clazz, clazz, giveupNeeded);
    }
    return lastPiece;
  }

  /**
   * With losingFaith false, walks up the superclasses and ends with an unstored "No info" piece.
   * With it true there is no walk; a missing class gets a new entry named by its simple name, and
   * that entry is stored so the next lookup finds it.
   */
  public static InfoPiece findPiece(Class clazz, Class trueClass, boolean losingFaith){
    InfoPiece info = (InfoPiece) descriptions.get(clazz);
    if (info == null){
      if (!losingFaith){
        Class superClass = clazz.getSuperclass();
        if(superClass != null){
          // keep going up.
          info = findPiece(superClass, trueClass, losingFaith);
        }else{
          // Nothing found up the hierarchy.
          info = new InfoPiece("No info", null);
        }
      }
      if (losingFaith && clazz == trueClass){
        // If nobody else wants it, make up a default one.
        String name = clazz.getName();
        // For a class named a.b.Widget this gives Widget; a name without a dot is kept whole,
        // since lastIndexOf returns -1.
        String s = name.substring(name.lastIndexOf('.')+1);
        info = new InfoPiece(s, (info == null) ? null : info.iconPath);
        descriptions.put(clazz, info);
      }
    }
    return info;
  }

  static class InfoPiece{
    public String name;
    public String iconPath;
    
    private Image image;

    public InfoPiece(String n, String iconPath){
      name = n;
      this.iconPath = iconPath;
    }

    public void setImage(Image image){
      this.image = image;
    }

    /**
     * Loads from iconPath once and keeps the result; an image stored through setImage is returned
     * instead of loading.
     */
    public Image getImage(){
      if (image == null && iconPath != null){
        image = ImageLoader.loadImage(iconPath);
      }
      return image;
    }
  }

}
