package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Represents a worker of {@link ScheduledScheduler} responsible for handling scheduler of new tasks. */
public final class ScheduledWorker2 extends Worker implements Runnable {

    /**
     * Represents the state of {@link Disposable} of this worker.
     */
    public final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * Parent scheduler of the worker.
     */
    public final ScheduledScheduler scheduler;

    /**
     * Collection of all the {@link Disposable}s that have been returned from the {@link #schedule} calls.
     *
     * All these disposables will be disposed on a call of {@link #dispose()}.
     */
    public final SessionFactory disposables;

    /**
     * Task represents the current entry inside the work queue.
     */
    public final ScheduledTask task;

    public ScheduledWorker2(ScheduledScheduler scheduler) {
        this.scheduler = scheduler;
        disposables = new SessionFactory();
        ScheduledTask task;
        if (!scheduler.pool.disposed) {
            // Reuse a queued task, or create and register a new one when the queue is drained.
            do {
                if (scheduler.queue.isEmpty()) {
                    task = new ScheduledTask(scheduler.threadFactory);
                    scheduler.pool.add(task);
                    break;
                }
                task = (ScheduledTask) scheduler.queue.poll();
            } while (task == null);
        } else {
            task = WorkerPoolConfig.SENTINEL_TASK;
        }
        this.task = task;
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit timeUnit) {
        return disposables.disposed
                ? EmptyQueueDisposable.INSTANCE
                : task.schedule(run, delay, timeUnit, disposables);
    }

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            disposables.dispose();
            if (WorkerPoolConfig.USE_DIRECT) {
                task.schedule(this, 0L, TimeUnit.NANOSECONDS, null);
            } else {
                // Return the task to the queue with a fresh expiration time.
                scheduler.getClass();
                task.expirationTime = System.nanoTime() + scheduler.keepAliveTime;
                scheduler.queue.offer(task);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void run() {
        scheduler.getClass();
        task.expirationTime = System.nanoTime() + scheduler.keepAliveTime;
        scheduler.queue.offer(task);
    }
}
