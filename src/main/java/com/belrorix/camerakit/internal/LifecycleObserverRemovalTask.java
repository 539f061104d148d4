/*
 * Task that detaches a LifecycleEmitter from an AndroidX Lifecycle when run.
 */
package com.belrorix.camerakit.internal;

import androidx.lifecycle.Lifecycle;

public final class LifecycleObserverRemovalTask implements Task2 {

    public final Lifecycle lifecycle;

    public final LifecycleEmitter observer;

    public LifecycleObserverRemovalTask(Lifecycle lifecycle, LifecycleEmitter observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public void run() {
        LifecycleEmitter safeObserver = this.observer;
        Preconditions2.checkNotNull(safeObserver, "$observer");
        // Lifecycle observers may only be added or removed on the main thread, so this task must
        // run there.
        ThreadChecks.assertMainThread();
        lifecycle.removeObserver(safeObserver);
    }
}
