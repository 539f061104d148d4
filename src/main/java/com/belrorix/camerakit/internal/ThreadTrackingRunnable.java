/*
 * Runs a delegate while recording the executing thread in runner, and clears it afterward on both
 * success and failure.
 */
package com.belrorix.camerakit.internal;

public final class ThreadTrackingRunnable extends ArCoreInstallRunnable implements Runnable {

    public ThreadTrackingRunnable(Runnable delegate, boolean tracked) {
        super(delegate, tracked);
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            this.runner = null;
            return;
        } catch (Throwable th) {
            // On failure, onRunFailed runs before runner is cleared; then the error is reported
            // and rethrown unchanged.
            onRunFailed();
            this.runner = null;
            ErrorReporter.report(th);
            throw th;
        }
    }
}
