/*
 * Callable form of ArCoreInstallRunnable that records the running thread while the wrapped
 * runnable runs, then stores the FINISHED marker through lazySet and clears the thread.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class InterruptibleFutureTask extends ArCoreInstallRunnable implements Callable {
    public InterruptibleFutureTask(Runnable runnable, boolean z) {
        super(runnable, z);
    }

    @Override
    public final Object call() {
        FutureTask finished = ArCoreInstallRunnable.FINISHED;
        this.runner = Thread.currentThread();
        try {
            // The task is marked finished whether or not the runnable threw.
            try {
                this.runnable.run();
            } finally {
                lazySet(finished);
                this.runner = null;
            }
        } catch (Throwable th) {
            ErrorReporter.report(th);
            throw th;
        }
        return null;
    }
}
