/*
 * A scheduler that queues tasks on its own executor and shuts down once. Each scheduled action is
 * wrapped in a task and enqueued, and the task is returned as its handle. shutdown tears down the
 * executor queue, the worker subject and the delegate scheduler.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShutdownAwareScheduler extends Scheduler {
    public final TaskQueue executor;
    public final Scheduler delegate;
    public final WorkerHolder workerHolder;
    public final AtomicBoolean disposed;

    public ShutdownAwareScheduler(TaskQueue executor, Scheduler delegate, WorkerHolder workerHolder) {
        this.executor = executor;
        this.delegate = delegate;
        this.workerHolder = workerHolder;
        this.disposed = new AtomicBoolean();
    }

    @Override
    public final SubscriptionHandle scheduleDelayed(Runnable action, long delay, TimeUnit unit) {
        Preconditions2.checkParameterNotNull(unit, "unit");
        DelayedTask delayedTask = new DelayedTask(action, delay, unit);
        this.executor.enqueue(delayedTask);
        // The queued task is returned as the handle, so cancelling goes through the task itself.
        return delayedTask;
    }

    @Override
    public final SubscriptionHandle schedule(Runnable action) {
        ImmediateTask task = new ImmediateTask(action);
        this.executor.enqueue(task);
        return task;
    }

    @Override
    public final boolean isShutdown() {
        return this.disposed.get();
    }

    @Override
    public final void shutdown() {
        // compareAndSet makes the teardown run only once, even with concurrent or repeated calls;
        // later calls do nothing.
        if (this.disposed.compareAndSet(false, true)) {
            // The order is: queued tasks are cleared, then the worker subject is disposed, then
            // the delegate scheduler is shut down.
            this.executor.clear();
            this.workerHolder.subject.dispose();
            this.delegate.shutdown();
        }
    }
}
