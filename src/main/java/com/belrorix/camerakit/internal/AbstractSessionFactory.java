/*
 * Abstract base whose subclasses must implement createSession, returning a CameraFacing2.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSessionFactory extends AbstractBase2 {
  public abstract CameraFacing2 createSession();
}
