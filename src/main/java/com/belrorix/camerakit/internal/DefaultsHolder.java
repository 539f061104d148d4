package com.belrorix.camerakit.internal;

public abstract class DefaultsHolder {
  /**
   * One shared DefaultProvider3, created when this class is initialized.
   */
  public static final DefaultProvider3 DEFAULT = new DefaultProvider3();
}
