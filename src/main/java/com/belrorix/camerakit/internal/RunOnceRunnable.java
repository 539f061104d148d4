/*
 * Runs its delegate until one run returns normally. ran is set only after the delegate returns, so
 * a delegate that throws is run again on the next call, while started records that an attempt was
 * made.
 */
package com.belrorix.camerakit.internal;

public final class RunOnceRunnable implements Runnable {
    public final Runnable delegate;
    public boolean ran;
    public boolean started;

    public RunOnceRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        if (this.ran) {
            return;
        }
        this.started = true;
        this.delegate.run();
        this.ran = true;
    }
}
