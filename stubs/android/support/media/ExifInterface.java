package android.support.media;

import java.io.IOException;

/**
 * Stand-in for com.android.support:exifinterface, which no registry here serves: just the two
 * members that Picasso calls when it loads a file, handing on to the platform's ExifInterface.
 */
public class ExifInterface {

  private final android.media.ExifInterface exif;

  public ExifInterface(String filename) throws IOException {
    exif = new android.media.ExifInterface(filename);
  }

  /**
   * Unlike the support library class, this stub has only this getter, which forwards to the
   * platform.
   */
  public int getAttributeInt(String tag, int defaultValue) {
    return exif.getAttributeInt(tag, defaultValue);
  }
}
