/*
 * Marker interface extending MarkerContract; it adds no methods of its own.
 */
package com.belrorix.camerakit.internal;

public interface LensMarker2 extends MarkerContract {
}
