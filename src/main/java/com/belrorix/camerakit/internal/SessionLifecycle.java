package com.belrorix.camerakit.internal;

/**
 * Marker interface that adds no methods to LifecycleBase.
 */
public interface SessionLifecycle extends LifecycleBase {
}
