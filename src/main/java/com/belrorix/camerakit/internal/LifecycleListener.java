/*
 * Pair of callbacks, each given the LifecycleSource that started or stopped.
 */
package com.belrorix.camerakit.internal;

public interface LifecycleListener {

    public void onStart(LifecycleSource lifecycle);

    public void onStop(LifecycleSource lifecycle);
}
