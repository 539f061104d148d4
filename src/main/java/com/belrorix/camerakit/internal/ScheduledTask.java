/*
 * Wraps a runnable for a thread pool and coordinates its run with dispose through two atomic
 * slots. future holds null, the pool's Future, DONE or DISPOSED; parent holds the tracking
 * SessionFactory, DONE or DISPOSED. The end of run and dispose each try to swap a slot to their
 * own marker with compareAndSet. Only the side that wins the swap deletes the task from the
 * tracker or settles the Future.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task submitted to a thread pool: runs its runnable once, leaves its tracker when done or
 * disposed, and cancels its future on dispose (interrupting it unless disposed from its own run).
 */
public final class ScheduledTask implements Runnable, Callable, Disposable {
    static final Object DONE = new Object();
    static final Object DISPOSED = new Object();

    public final Runnable actual;
    public final AtomicReference<Object> parent;
    public final AtomicReference<Object> future = new AtomicReference<>();
    /**
     * Set only while run executes, so dispose interrupts the Future unless it is called from the
     * task's own running thread.
     */
    volatile Thread runner;

    public ScheduledTask(Runnable actual, SessionFactory tracker) {
        this.actual = actual;
        this.parent = new AtomicReference<>(tracker);
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    @Override
    public final void run() {
        runner = Thread.currentThread();
        try {
            actual.run();
        } catch (Throwable error) {
            // Non-fatal failures are reported instead of thrown, so the bookkeeping in finally
            // still runs and the pool sees a normal return.
            ErrorReporter.throwIfFatal(error);
            ErrorReporter.report(error);
        } finally {
            runner = null;
            Object tracker = parent.get();
            // Marks DONE only if dispose has not already claimed the slot; a null tracker is just
            // marked DONE and nothing is deleted.
            if (tracker != DISPOSED && parent.compareAndSet(tracker, DONE) && tracker != null) {
                ((SessionFactory) tracker).delete(this);
            }
            Object current = future.get();
            // DISPOSED is left in place so that a Future arriving later is still cancelled;
            // otherwise DONE makes setFuture ignore it.
            if (current != DISPOSED) {
                future.compareAndSet(current, DONE);
            }
        }
    }

    public final void setFuture(Future value) {
        // Retries after a lost race: a Future arriving after the run is dropped, one arriving
        // after dispose is cancelled, and any other is stored for dispose to cancel.
        while (true) {
            Object current = future.get();
            if (current == DONE) {
                return;
            }
            if (current == DISPOSED) {
                value.cancel(runner != Thread.currentThread());
                return;
            }
            if (future.compareAndSet(current, value)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Object current = future.get();
        // A null slot means no Future has arrived yet; writing DISPOSED there makes setFuture
        // cancel it when it does arrive.
        if (current != DONE && current != DISPOSED && future.compareAndSet(current, DISPOSED) && current != null) {
            ((Future) current).cancel(runner != Thread.currentThread());
        }
        Object tracker = parent.get();
        if (tracker != DONE && tracker != DISPOSED && parent.compareAndSet(tracker, DISPOSED) && tracker != null) {
            ((SessionFactory) tracker).delete(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        Object tracker = parent.get();
        // A task that has finished running also reports itself disposed.
        return tracker == DISPOSED || tracker == DONE;
    }
}
