/*
 * Sits in front of a ScheduledThreadPoolExecutor so that work sent through execute and the
 * schedule methods runs inside a ContextRunnable or ContextCallable carrying a DottedPath. A task
 * that is already wrapped is passed on unchanged. A WrappedRunnable whose inner runnable is a
 * ContextRunnable keeps that inner context instead of the default one. The invokeAll, invokeAny
 * and submit methods hand tasks to the delegate unwrapped. Shutdown state lives in a separate
 * flag: shutdown sets it before shutting down the delegate, and execute checks it before anything
 * else.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A `ScheduledExecutorService` that decorates tasks with the given execution context.
 */
public final class ContextAwareScheduledExecutor implements ScheduledExecutorService {
    /**
     * Executor that actually runs the tasks, wrapped or not.
     */
    public final ScheduledThreadPoolExecutor delegate;
    /**
     * Default context given to a new wrapper when the task carries none of its own.
     */
    public final DottedPath executionContext;
    /**
     * Set only by shutdown; isShutdown and execute read it instead of asking the delegate.
     */
    public final AtomicBoolean shutdownFlag;

    public ContextAwareScheduledExecutor(ScheduledThreadPoolExecutor delegate, DottedPath executionContext) {
        this.delegate = delegate;
        this.executionContext = executionContext;
        this.shutdownFlag = new AtomicBoolean();
    }

    /**
     * Bulk and submit methods skip wrapping, so their tasks run without the execution context.
     */
    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        Preconditions2.checkNotNullParameter(unit, "unit");
        return false;
    }

    @Override
    public final boolean isShutdown() {
        return shutdownFlag.get();
    }

    @Override
    public final boolean isTerminated() {
        // Termination comes from the delegate while isShutdown reads the local flag, so the two
        // can disagree, for example when the delegate is shut down directly.
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        // The flag is set before the delegate is touched, so execute calls made from here on
        // return early; the isShutdown check skips a repeat call on the delegate.
        shutdownFlag.set(true);
        if (!delegate.isShutdown()) {
            delegate.shutdown();
        }
    }

    @Override
    public final List shutdownNow() {
        List listOfNothing = Collections.emptyList();
        Preconditions2.checkNotNullExpressionValue(listOfNothing, "emptyList()");
        return listOfNothing;
    }

    @Override
    public final Future submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return delegate.submit(task);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        Callable wrapped;
        Preconditions2.checkNotNullParameter(callable, "callable");
        Preconditions2.checkNotNullParameter(unit, "unit");

        // An existing ContextCallable is reused, so a callable is never wrapped twice; callables
        // get no WrappedRunnable check.
        if (callable instanceof ContextCallable) {
            wrapped = callable;
        } else {
            wrapped = new ContextCallable(callable, executionContext);
        }
        ScheduledFuture task = delegate.schedule(wrapped, delay, unit);
        Preconditions2.checkNotNullExpressionValue(task, "delegate.schedule(wrapped, delay, unit)");
        return task;
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        Runnable wrapped;
        Preconditions2.checkNotNullParameter(command, "command");
        Preconditions2.checkNotNullParameter(unit, "unit");

        // Example: a WrappedRunnable around a ContextRunnable with context P is wrapped with P
        // rather than executionContext, while any other runnable gets executionContext.
        if (command instanceof ContextRunnable) {
            wrapped = command;
        } else {
            DottedPath wrappedContext = this.executionContext;

            if (command instanceof WrappedRunnable) {
                final Runnable rawTask = ((WrappedRunnable) command).runnable;
                if (rawTask instanceof ContextRunnable) {
                    wrappedContext = ((ContextRunnable) rawTask).context;
                }
            }
            // The outer command is what gets wrapped; only the context is taken from the inner
            // task.
            wrapped = new ContextRunnable(command, wrappedContext);
        }
        ScheduledFuture task = delegate.schedule(wrapped, delay, unit);
        Preconditions2.checkNotNullExpressionValue(task, "delegate.schedule(wrapped, delay, unit)");
        return task;
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        Runnable wrapped;
        Preconditions2.checkNotNullParameter(command, "command");
        Preconditions2.checkNotNullParameter(unit, "unit");

        // Same wrapping rule as schedule(Runnable); every period runs through the single wrapper
        // built here.
        if (command instanceof ContextRunnable) {
            wrapped = command;
        } else {
            DottedPath wrappedContext = this.executionContext;

            if (command instanceof WrappedRunnable) {
                final Runnable rawTask = ((WrappedRunnable) command).runnable;
                if (rawTask instanceof ContextRunnable) {
                    wrappedContext = ((ContextRunnable) rawTask).context;
                }
            }
            wrapped = new ContextRunnable(command, wrappedContext);
        }
        ScheduledFuture task = delegate.scheduleAtFixedRate(wrapped, initialDelay, period, unit);
        Preconditions2.checkNotNullExpressionValue(task, "delegate.scheduleAtFixed\u2026itialDelay, period, unit)");
        return task;
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        Runnable wrapped;
        Preconditions2.checkNotNullParameter(command, "command");
        Preconditions2.checkNotNullParameter(unit, "unit");

        // Same wrapping rule as schedule(Runnable).
        if (command instanceof ContextRunnable) {
            wrapped = command;
        } else {
            DottedPath wrappedContext = this.executionContext;

            if (command instanceof WrappedRunnable) {
                final Runnable rawTask = ((WrappedRunnable) command).runnable;
                if (rawTask instanceof ContextRunnable) {
                    wrappedContext = ((ContextRunnable) rawTask).context;
                }
            }
            wrapped = new ContextRunnable(command, wrappedContext);
        }
        ScheduledFuture task = delegate.scheduleWithFixedDelay(wrapped, initialDelay, delay, unit);
        Preconditions2.checkNotNullExpressionValue(task, "delegate.scheduleWithFix\u2026nitialDelay, delay, unit)");
        return task;
    }

    @Override
    public final void execute(Runnable command) {
        Runnable wrapped;
        Preconditions2.checkNotNullParameter(command, "command");

        // After shutdown, commands return here without running and without an exception; the
        // schedule methods have no such check.
        if (shutdownFlag.get()) {
            return;
        }
        if (command instanceof ContextRunnable) {
            wrapped = command;
        } else {
            DottedPath wrappedContext = this.executionContext;

            if (command instanceof WrappedRunnable) {
                final Runnable rawTask = ((WrappedRunnable) command).runnable;
                if (rawTask instanceof ContextRunnable) {
                    wrappedContext = ((ContextRunnable) rawTask).context;
                }
            }
            wrapped = new ContextRunnable(command, wrappedContext);
        }
        delegate.execute(wrapped);
    }
}
