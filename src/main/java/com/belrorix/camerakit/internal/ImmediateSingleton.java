/*
 * Shared singleton of FlagHolder whose constructor always passes true to the base class.
 */
package com.belrorix.camerakit.internal;

public final class ImmediateSingleton extends FlagHolder {

  public static final ImmediateSingleton INSTANCE;

  static {
    INSTANCE = new ImmediateSingleton();
  }

  public ImmediateSingleton() {
    super(true);
  }
}
