/*
 * Queues items pushed through onNext and hands them to the downstream subscriber only as far as
 * the requested amount allows. Every signal (item, error, completion, request, cancel) leads into
 * drain(), and the wip counter lets only one thread run that loop at a time; other callers just
 * raise the counter so the running loop goes round again. The terminal state is kept in done and
 * error and reaches downstream only after the queue has been emptied.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emitter that buffers items in a queue and drains them as the downstream requests them.
 */
public final class BufferedDrainSubscriber extends EmitterBase {

    public final LinkedArrayQueue queue;

    /**
     * Written after error in onError, so a drain that reads done as true also sees the stored
     * error; volatile so drains on other threads observe it.
     */
    public volatile boolean done;
    public Throwable error;

    /**
     * Zero means no drain is running; any other value counts drain requests that the running loop
     * has not yet accounted for.
     */
    public final AtomicInteger wip;

    public BufferedDrainSubscriber(Subscriber actual, int capacity) {
        super(actual);
        queue = new LinkedArrayQueue(capacity);
        wip = new AtomicInteger();
    }

    @Override
    public void onNext(Object t) {
        if (!done && !isCancelled()) {
            if (t == null) {
                // A null item becomes an error instead of being queued, because the drain loop
                // treats a null from poll() as an empty queue.
                emitError(CollectionHolder.createNullPointerException("onNext called with a null value."));
                return;
            }

            queue.offer(t);
            drain();
        }
    }

    /**
     * Returns false without storing the error once done or cancelled, so only the first terminal
     * error is kept.
     */
    @Override
    public boolean onError(Throwable e) {
        if (!done && !isCancelled()) {
            error = e;
            done = true;
            drain();
            return true;
        }
        return false;
    }

    /**
     * Unlike onError this sets done without any check; if an error was stored first, drain still
     * reports that error rather than completion.
     */
    @Override
    public void onComplete() {
        done = true;
        drain();
    }

    @Override
    public void onRequested() {
        drain();
    }

    /**
     * If no drain is running the queue is cleared here, otherwise the running loop sees
     * isCancelled() and clears it; in both paths wip stays above zero, so every later drain()
     * returns at its guard.
     */
    @Override
    public void onCancel() {
        if (wip.getAndIncrement() == 0) {
            queue.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public void drain() {
        // Only the caller that moves wip from 0 runs the loop; the others only record that more
        // work arrived.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        Subscriber downstream = this.downstream;
        LinkedArrayQueue q = queue;
        // Counts the drain requests this pass has accounted for, starting with its own.
        int missed = 1;

        for (;;) {

            // r is the amount downstream has requested, held by this emitter itself; e counts
            // items sent during this pass.
            long r = get();
            long e = 0L;

            while (e != r) {
                if (isCancelled()) {
                    q.clear();
                    return;
                }

                // done is read before polling: if it was already true and the poll then finds
                // nothing, no later item can exist, so terminating here loses nothing.
                boolean d = done;
                Object v = q.poll();

                boolean empty = v == null;

                if (d && empty) {
                    Throwable ex = error;
                    if (ex != null) {
                        errorDownstream(ex);
                    } else {
                        completeDownstream();
                    }
                    return;
                }

                // Queue empty but not done: stop and wait for a new signal to start drain again.
                if (empty) {
                    break;
                }

                downstream.onNext(v);

                e++;
            }

            // Request used up (or zero): completion and errors need no request, so the loop still
            // terminates when done and the queue is empty.
            if (e == r) {
                if (isCancelled()) {
                    q.clear();
                    return;
                }

                boolean d = done;
                boolean empty = q.isEmpty();

                if (d && empty) {
                    Throwable ex = error;
                    if (ex != null) {
                        errorDownstream(ex);
                    } else {
                        completeDownstream();
                    }
                    return;
                }
            }

            // Lowers the requested amount by what was sent; e.g. r = 5 with 3 queued items sends 3
            // and leaves 2 outstanding.
            if (e != 0) {
                BackpressureUtils.produced(this, e);
            }

            // Subtracts the requests handled; a nonzero result means more arrived meanwhile, so
            // the loop repeats with a fresh request count.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
