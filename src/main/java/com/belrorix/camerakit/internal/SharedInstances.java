/*
 * Holds one process-wide SharedResource, created when this class is first initialized.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedInstances {

  public static final SharedResource SHARED = new SharedResource();

}
