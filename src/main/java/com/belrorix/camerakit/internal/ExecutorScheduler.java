/*
 * Adapts an ExecutorService to the Scheduler contract. Immediate tasks are submitted to the
 * executor. Delayed and periodic tasks use its own scheduling methods when it is a
 * ScheduledExecutorService; otherwise timing falls back to Schedulers.DEFAULT or to the base
 * class. A RejectedExecutionException does not propagate: it is reported, and
 * EmptyQueueDisposable.INSTANCE is returned instead.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorScheduler extends Scheduler {
    public final ExecutorService executor;
    
    public static final Scheduler fallbackScheduler = Schedulers.DEFAULT;
    
    
    /**
     * Constructs an ExecutorScheduler which wraps the given {@link ExecutorService}.
     *
     * @param executor the ExecutorService that runs submitted
     *                 runnables
     */
    public ExecutorScheduler(ExecutorService executor) {
        this.executor = executor;
    }
    
    @Override
    public final Worker createWorker() {
        // Each worker is built over the same executor this scheduler wraps.
        return new ExecutorWorker(executor);
    }
    @Override
    public final Disposable scheduleDirect(Runnable run) {
        ExecutorService executor = this.executor;
        Objects.requireNonNull(run, "run is null");
        
        try {
            if (executor instanceof ExecutorService) {
                // The Future returned by submit is stored in the task, and the task itself is
                // returned as the Disposable.
                InterruptibleFutureTask task = new InterruptibleFutureTask(run, false);
                task.setFuture(executor.submit(task));
                return task;
            }
            
            ExecutorRunnable runnableTask = new ExecutorRunnable(run);
            executor.execute(runnableTask);
            return runnableTask;
        } catch (RejectedExecutionException ex) {
            ErrorReporter.report(ex);
            // Rejection, for example after the executor has been shut down, is reported rather
            // than thrown.
            return EmptyQueueDisposable.INSTANCE;
        }
    }
    
    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run is null");
        if (executor instanceof ScheduledExecutorService) {
            try {
                InterruptibleFutureTask task = new InterruptibleFutureTask(run, false);
                task.setFuture(((ScheduledExecutorService)executor).schedule(task, delay, unit));
                return task;
            } catch (RejectedExecutionException ex) {
                ErrorReporter.report(ex);
                return EmptyQueueDisposable.INSTANCE;
            }
        }
    
        // Without a scheduled executor the wait runs on fallbackScheduler; the DisposableAction it
        // fires is built from this scheduler and the holder.
        RunnableHolder holder = new RunnableHolder(run);
    
        DisposableAction task = new DisposableAction(this, holder);
    
        Disposable d = fallbackScheduler.scheduleDirect(task, delay, unit);
        // The timer's Disposable is stored in holder.timed, and the holder rather than the timer
        // is returned to the caller.
        DisposableRef.replace((AtomicReference) holder.timed, d);
    
        return holder;
    }
    
    @Override
    public final Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        if (executor instanceof ScheduledExecutorService) {
            try {
                ThreadTrackingRunnable task = new ThreadTrackingRunnable(run, false);
                task.setFuture(((ScheduledExecutorService)executor).scheduleAtFixedRate(task, initialDelay, period, unit));
                return task;
            } catch (RejectedExecutionException ex) {
                ErrorReporter.report(ex);
                return EmptyQueueDisposable.INSTANCE;
            }
        }
        // Executors that cannot schedule get the base Scheduler's periodic implementation.
        return super.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }
}
