package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs queued tasks one at a time, in the order they were queued, on the thread that drains: a
 * drain started while another thread drains leaves the tasks to that thread. An error thrown by a
 * task goes to the error handler and does not stop the tasks after it.
 */
public final class TaskDispatcher {
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final AtomicReference<Thread> drainingThread = new AtomicReference<>();
    public final Thread.UncaughtExceptionHandler errorHandler;

    public TaskDispatcher(Thread.UncaughtExceptionHandler errorHandler) {
        this.errorHandler = Checks.checkNotNull(errorHandler, "uncaughtExceptionHandler");
    }

    /** Queues the task; it runs on the next drain. */
    public final void add(Runnable task) {
        queue.add(Checks.checkNotNull(task, "runnable is null"));
    }

    public final void executeLater(Runnable task) {
        add(task);
    }

    /** Queues the task and drains. */
    public final void execute(Runnable task) {
        add(task);
        drain();
    }

    public final void dispatch() {
        drain();
    }

    public final void drain() {
        do {
            if (!drainingThread.compareAndSet(null, Thread.currentThread())) {
                return;
            }
            try {
                Runnable task;
                while ((task = (Runnable) queue.poll()) != null) {
                    try {
                        task.run();
                    } catch (Throwable error) {
                        errorHandler.uncaughtException(Thread.currentThread(), error);
                    }
                }
            } finally {
                drainingThread.set(null);
            }
        } while (!queue.isEmpty());
    }

    /** Fails unless the current thread is the one draining this dispatcher. */
    public final void checkInCurrentThread() {
        Checks.checkState("Not called from the SynchronizationContext", Thread.currentThread() == drainingThread.get());
    }
}
