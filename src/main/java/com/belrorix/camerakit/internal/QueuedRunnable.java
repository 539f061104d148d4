/*
 * Runnable that enqueues a run-once task on a dispatcher's queue and then drains it; toString
 * reports the wrapped runnable.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueuedRunnable implements Runnable {
    public final TaskDispatcher context;
    public final RunOnceRunnable task;
    public final Runnable runnable;

    public QueuedRunnable(TaskDispatcher context, RunOnceRunnable task, Runnable runnable) {
        this.context = context;
        this.task = task;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        TaskDispatcher context = this.context;
        ConcurrentLinkedQueue queue = context.queue;
        RunOnceRunnable task = this.task;
        Checks.checkNotNull(task, "runnable is null");
        // Enqueue comes before drain so this drain can pick up the task; the check above matters
        // because ConcurrentLinkedQueue accepts no nulls.
        queue.add(task);
        context.drain();
    }

    @Override
    public final String toString() {
        return this.runnable.toString() + "(scheduled in SynchronizationContext)";
    }
}
