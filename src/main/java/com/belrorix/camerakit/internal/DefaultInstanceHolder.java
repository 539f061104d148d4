/*
 * Holds one DefaultInstance, created when the class is initialized.
 */
package com.belrorix.camerakit.internal;

public abstract class DefaultInstanceHolder {
  public static final DefaultInstance instance = new DefaultInstance();
}
