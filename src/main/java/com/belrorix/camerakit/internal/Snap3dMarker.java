/*
 * Singleton marker carrying the tag "SNAP_3D", passed to MarkerBase.
 */
package com.belrorix.camerakit.internal;

public final class Snap3dMarker extends MarkerBase{
  public static final Snap3dMarker INSTANCE;

  public Snap3dMarker() {
      super("SNAP_3D");
  }

  static {
    Snap3dMarker marker = new Snap3dMarker();
    INSTANCE = marker;
  }
}
