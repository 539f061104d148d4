package com.belrorix.camerakit.internal;

/** Runs as the lens core's context ends: no lens is applied any more. */
public final class LensCoreCallback implements Runnable {
    public final DefaultLensCore core;

    public LensCoreCallback(DefaultLensCore core) {
        this.core = core;
    }

    @Override
    public final void run() {
        core.lock.lock();
        try {
            core.appliedLensIds = java.util.Collections.emptySet();
        } finally {
            core.lock.unlock();
        }
        core.filterState.publish(NoFilterState.INSTANCE);
    }
}
