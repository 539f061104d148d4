/*
 * Adapts a Disposable to the Future interface so that cancelling the future disposes the wrapped
 * task. The query methods report no state: isDone and isCancelled always return false, and both
 * get overloads return null at once without blocking.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CancellableFuture implements Future {
    public final Disposable task;

    public CancellableFuture(Disposable task) {
        this.task = task;
    }

    public final boolean isDone() {
        return false;
    }

    public final Object get() {
        return null;
    }

    public final Object get(long timeout, TimeUnit timeUnit) {
        return null;
    }

    public final boolean isCancelled() {
        return false;
    }

    /**
     * Disposes the task on every call and still returns false, so callers cannot learn from the
     * return value whether anything was cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.task.dispose();
        return false;
    }
}
