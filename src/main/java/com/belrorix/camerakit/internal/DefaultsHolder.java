package com.belrorix.camerakit.internal;

public abstract class DefaultsHolder {
  /**
   * One shared NewSessionFactoryProvider, created when this class is initialized.
   */
  public static final NewSessionFactoryProvider DEFAULT = new NewSessionFactoryProvider();
}
