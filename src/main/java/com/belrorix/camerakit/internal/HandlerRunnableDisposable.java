/*
 * Wraps a runnable posted to an Android Handler so it can be cancelled, and reports any throwable
 * from the task instead of letting it reach the handler's looper.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

public final class HandlerRunnableDisposable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    public volatile boolean disposed;

    public HandlerRunnableDisposable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // Removing callbacks only cancels a post that is still pending, and a run already in
        // progress is not interrupted.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }
}
