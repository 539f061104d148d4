package com.belrorix.camerakit.internal;

import android.media.MediaFormat;

public abstract class MediaFormats {

  // -1 marks an unset value, which is left out of the format
  public static void setIntegerIfSet(MediaFormat format, String name, int value) {
    if (value != -1) {
      format.setInteger(name, value);
    }
  }
}
