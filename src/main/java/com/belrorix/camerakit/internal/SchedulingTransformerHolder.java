/*
 * Holds one SchedulingTransformer, created when the class is initialized.
 */
package com.belrorix.camerakit.internal;

public abstract class SchedulingTransformerHolder {
  public static final SchedulingTransformer instance = new SchedulingTransformer();
}
