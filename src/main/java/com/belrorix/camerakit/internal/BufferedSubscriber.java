/*
 * Buffers items from an upstream that is asked for everything up front, and hands them downstream
 * only as fast as downstream requests them. Producer calls (onNext, onError, onComplete) enqueue
 * an item or set done and then run drain, which uses the inherited counter as a work-in-progress
 * lock so only one thread emits at a time. Once downstream fuses through requestFusion, drain is
 * bypassed: each signal is forwarded at once and downstream pulls items through poll. A full queue
 * cancels the upstream and ends the stream with a CameraKitException.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class BufferedSubscriber extends QueueSubscription2 implements Subscriber {

    public final SimplePlainQueue queue;

    /** The downstream subscriber. */
    public final Subscriber actual;

    public final OverflowAction onOverflow;

    /** Manages the current request state of the upstream and downstream. */
    public final AtomicLong requested = new AtomicLong();

    /** The upstream subscription. */
    public Subscription upstream;

    /** Indicates the upstream has terminated. */
    public volatile boolean done;

    /** The terminal error if not null but done == true. */
    public Throwable error;

    /**
     * Read by checkTerminated; once true, drain clears the queue and emits nothing more.
     */
    public volatile boolean cancelled;

    /**
     * Set by requestFusion; from then on signals go straight to actual and request calls are
     * ignored.
     */
    public boolean outputFused;

    public BufferedSubscriber(Subscriber actual, int bufferSize, boolean unbounded,
            OverflowAction onOverflow) {
        this.actual = actual;
        this.onOverflow = onOverflow;
        // The unbounded flag chooses between the two queue types; bufferSize is passed to either
        // one.
        this.queue = unbounded ? new SpscArrayQueue2(bufferSize)
                : new SpscArrayQueue(bufferSize);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validateSubscription(this.upstream, s)) {
            this.upstream = s;
            actual.onSubscribe(this);
            // Upstream is asked for Long.MAX_VALUE at once, so the queue, not upstream, absorbs
            // the gap between production and downstream demand.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(Object t) {
        // A failed offer means the queue is full: upstream is cancelled first and the stream then
        // fails through onError, which uses the normal drain path.
        if (!this.queue.offer(t)) {
            upstream.cancel();
            Throwable ex = new CameraKitException("Buffer is full");
            try {
                this.onOverflow.getClass();
            } catch (Throwable exc) {
                ErrorReporter.throwIfFatal(exc);
                ex.initCause(exc);
            }
            onError(ex);
            return;
        }
        if (outputFused) {
            // In fused mode the item stays in the queue; the null onNext only tells downstream to
            // call poll.
            actual.onNext((Object) null);
        } else {
            drain();
        }
    }

    @Override
    public final void onError(Throwable t) {
        this.error = t;
        // error is written before the volatile done, so a drain that reads done as true also sees
        // the error.
        this.done = true;
        if (outputFused) {
            actual.onError(t);
        } else {
            drain();
        }
    }

    @Override
    public final void onComplete() {
        this.done = true;
    
        if (outputFused) {
            actual.onComplete();
        } else {
            drain();
        }
    }

    @Override
    public final void request(long n) {
        if (!outputFused) {
            if (SubscriptionHelper.validateRequest(n)) {
                // Demand accumulates across calls; drain then emits up to the total and subtracts
                // what it sent.
                BackpressureUtils.addCapped(this.requested, n);
                drain();
            }
        }
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
    
            upstream.cancel();
    
    
            // Clears the queue only when no drain is running; otherwise the running drain sees
            // cancelled in checkTerminated and clears it itself.
            if (!outputFused && getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    @Override
    public final Object poll() {
        return queue.poll();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final int requestFusion(int mode) {
        // Any requested mode is accepted and answered with 2.
        outputFused = true;
        return 2;
    }

    /**
     * Example: requested is 3 and the queue holds 5 items; the inner loop emits 3, e == r triggers
     * a fresh terminal check, and requested drops to 0 until the next request call runs drain
     * again.
     */
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        SimpleQueue q = queue;
        Subscriber a = actual;

        for (; ; ) {

            // Checked before reading requested so a terminal state is noticed even when downstream
            // demand is 0.
            if (checkTerminated(done, q.isEmpty(), a)) {
                return;
            }

            long r = requested.get();
            long e = 0L;

            while (e != r) {
                // done is read before poll: if done was already true and poll then finds nothing,
                // no further item can arrive, so completing at that point is correct.
                boolean d = done;
                Object v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);

                e++;
            }

            if (e == r) {
                // If we did emit, let's re-read the flags
                // to see the latest state
                boolean d = done;
                boolean empty = q.isEmpty();

                if (checkTerminated(d, empty, a)) {
                    return;
                }
            }

            // A demand of Long.MAX_VALUE is treated as unbounded and never decremented.
            if (e != 0L) {
                if (r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
            }

            // missed counts drain calls that arrived during this pass; the loop repeats until all
            // are absorbed and the counter returns to 0.
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /**
     * An error ends the stream at once and discards queued items, while completion waits until the
     * queue is empty.
     */
    public final boolean checkTerminated(boolean d, boolean empty, Subscriber a) {
        if (cancelled) {
            queue.clear();
            return true;
        }
        if (d) {
            Throwable e = error;
            if (e != null) {
                queue.clear();

                a.onError(e);
                return true;
            } else if (empty) {
                a.onComplete();
                return true;
            }
        }

        return false;
    }
}
