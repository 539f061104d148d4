/*
 * Empty abstract base with only a public no-argument constructor.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractBaseMarker {
  public AbstractBaseMarker() {}
}
