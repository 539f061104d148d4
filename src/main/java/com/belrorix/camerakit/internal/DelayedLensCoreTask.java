/*
 * Stores a lens core context and a delay. When run, it passes both unchanged to
 * LensCoreContext.runDelayed.
 */
package com.belrorix.camerakit.internal;

public final class DelayedLensCoreTask implements IoAction {
    public final LensCoreContext lensCore;
    public final long delayMillis;

    public DelayedLensCoreTask(LensCoreContext lensCoreContext, long j) {
        this.lensCore = lensCoreContext;
        this.delayMillis = j;
    }

    @Override // com.belrorix.camerakit.internal.IoAction
    public final void run() {
        LensCoreContext.runDelayed(this.lensCore, this.delayMillis);
    }
}
