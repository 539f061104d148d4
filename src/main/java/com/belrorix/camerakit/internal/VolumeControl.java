/*
 * Single-method interface that exposes a FilterApplicator through getVolume.
 */
package com.belrorix.camerakit.internal;

public interface VolumeControl {
   FilterApplicator getVolume();
}
