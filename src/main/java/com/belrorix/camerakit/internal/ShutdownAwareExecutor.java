/*
 * ExecutorService facade over a ThreadPoolExecutor. The invokeAll, invokeAny and submit variants
 * pass straight through, while execute first wraps each command in a FallbackRunnable carrying a
 * handler. Shutdown only sets a flag that isShutdown reports: nothing here shuts the delegate pool
 * down. awaitTermination returns false at once and shutdownNow returns an empty list.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShutdownAwareExecutor implements ExecutorService {
    public final ThreadPoolExecutor delegate;
    public final DottedPath fallbackHandler;
    /**
     * Set by shutdown and read only by isShutdown; execute and submit do not consult it.
     */
    public final AtomicBoolean shutdownFlag;

    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    /**
     * Submitted tasks reach the delegate unwrapped, because the pool's submit runs its own
     * execute, so they get no FallbackRunnable handler.
     */
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, unit);
    }

    public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, unit);
    }

    public final Future submit(Runnable runnable, Object result) {
        return this.delegate.submit(runnable, result);
    }

    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }

    public ShutdownAwareExecutor(ThreadPoolExecutor threadPoolExecutor, DottedPath handler) {
        Preconditions2.checkNotNull(threadPoolExecutor, "delegate");
        this.delegate = threadPoolExecutor;
        this.fallbackHandler = handler;
        this.shutdownFlag = new AtomicBoolean();
    }

    /**
     * Does not wait: returns false whatever the timeout.
     */
    public final boolean awaitTermination(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNull(timeUnit, "unit");
        return false;
    }

    public final void execute(Runnable runnable) {
        DottedPath handler;
        Preconditions2.checkNotNull(runnable, "command");
        // A FallbackRunnable passes as is; a WrappedRunnable around a FallbackRunnable is wrapped
        // again with that inner handler; anything else gets fallbackHandler.
        if (!(runnable instanceof FallbackRunnable)) {
            if (!(runnable instanceof WrappedRunnable) || !(((WrappedRunnable) runnable).runnable instanceof FallbackRunnable)) {
                handler = this.fallbackHandler;
            } else {
                handler = ((FallbackRunnable) ((WrappedRunnable) runnable).runnable).handler;
            }
            runnable = new FallbackRunnable(runnable, handler);
        }
        this.delegate.execute(runnable);
    }

    public final boolean isShutdown() {
        return this.shutdownFlag.get();
    }

    public final boolean isTerminated() {
        // Reports the pool's own state, independent of shutdownFlag.
        return this.delegate.isTerminated();
    }

    public final void shutdown() {
        this.shutdownFlag.set(true);
    }

    public final List shutdownNow() {
        // Returns the shared immutable empty list; no task is cancelled and the flag is not set.
        List list = Collections.emptyList();
        Preconditions2.checkNotNullExpressionValue(list, "emptyList()");
        return list;
    }
}
