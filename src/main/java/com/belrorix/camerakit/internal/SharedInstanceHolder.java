/*
 * Holds one SharedInstance and one EmptyInstance, both created when the class is initialized.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedInstanceHolder {
  public static final SharedInstance instance = new SharedInstance();

  public static final EmptyInstance EMPTY_INSTANCE = new EmptyInstance();
}
