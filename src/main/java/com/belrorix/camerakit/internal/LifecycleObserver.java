/*
 * Marker interface that adds nothing to Tag.
 */
package com.belrorix.camerakit.internal;

public interface LifecycleObserver extends Tag {

}
