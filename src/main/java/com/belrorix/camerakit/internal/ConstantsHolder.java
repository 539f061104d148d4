/*
 * Holds one shared Matrix4 constant, built from the arguments 3 and null.
 */
package com.belrorix.camerakit.internal;

public abstract class ConstantsHolder {
  public static final Matrix4 DEFAULT = new Matrix4(3, null);
}
