package unnamed;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class ImageLoader{

  /**
   * Reads an image from the class path; null when it is not there or cannot be read.
   */
  public static Image loadImage(String path){
    URL url = PlatformInfo.findResource(path);
    if (url == null){
      return null;
    }
    try{
      // ImageIO.read also gives null when no registered reader knows the format.
      return ImageIO.read(url);
    }catch (IOException e){
      return null;
    }
  }
}
