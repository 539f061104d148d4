/*
 * Moves signals from an upstream source onto a Worker. Signal methods enqueue items or record a
 * terminal state, and run() delivers them to the downstream Observer on the worker. The inherited
 * counter is a work-in-progress count: only the call that raises it from zero schedules run(), and
 * run() keeps looping until it has used up every increment made meanwhile. The queue is either the
 * upstream's fused queue (modes 1 and 2) or a LinkedQueue. When downstream fuses through
 * requestFusion, run() only sends onNext(null) wake-ups, and downstream calls poll() itself.
 */
package com.belrorix.camerakit.internal;

public final class ObserveOnSubscriber extends UnsupportedOfferCounter implements Observer, Runnable {

    public final Observer downstream;
    public final Worker worker;

    public final int bufferSize;

    public SimpleQueue queue;

    public Disposable upstream;

    /**
     * Written before done is set; since done is volatile, a thread that sees done true also sees
     * this error.
     */
    public Throwable error;
    public volatile boolean done;

    /**
     * Set by dispose() or when run() delivers a terminal signal; once it is set, the drain stops
     * and the queue is discarded.
     */
    public volatile boolean cancelled;

    /**
     * 0 for an unfused source; otherwise the mode the source accepted, 1 or 2.
     */
    public int sourceMode;

    /**
     * True once downstream has called requestFusion, which switches run() to wake-up-only mode.
     */
    public boolean outputFused;

    public ObserveOnSubscriber(Observer actual, Worker worker, int bufferSize) {
        this.downstream = actual;
        this.worker = worker;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof ObserverSubscription) {
                ObserverSubscription qd = (ObserverSubscription) d;

                // Mode 1 delivers everything at once, mode 2 signals items later.
                int m = qd.requestFusion(7);

                // No further signals will add items, so done is set now and a drain is scheduled
                // at once to empty the source's queue.
                if (m == 1) {
                    sourceMode = m;
                    queue = qd;
                    done = true;

                    downstream.onSubscribe(this);

                    if (getAndIncrement() == 0) {
                        worker.schedule(this);
                    }
                    return;
                }
                // Items are polled from the source's queue when onNext arrives as a signal, so no
                // drain is started yet.
                if (m == 2) {
                    sourceMode = m;
                    queue = qd;

                    downstream.onSubscribe(this);

                    return;
                }
            }

            // Unbounded: an observer that lags behind its source must not lose items.
            queue = new LinkedQueue();

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        // Items that arrive after a terminal signal are dropped.
        if (done) {
            return;
        }
        // In mode 2 the item already sits in the fused queue, so only the drain is triggered.
        if (sourceMode != 2) {
            queue.offer(t);
        }
        // Only the 0-to-1 transition schedules run(); other callers just raise the count, so the
        // running drain loops again.
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A second terminal error cannot reach downstream, so it is passed to ErrorReporter.report
        // instead.
        if (done) {
            ErrorReporter.report(e);
            return;
        }
        error = e;
        done = true;
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;

            upstream.dispose();
            worker.dispose();

            // A fused downstream owns the queue, so it is not cleared here; otherwise the queue is
            // cleared only if no drain is running, and a running drain discards it at its next
            // checkTerminated.
            if (!outputFused) {
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public int requestFusion(int mode) {
        // Always grants mode 2, whatever mode was asked for, so downstream polls after each
        // onNext(null) instead of receiving items.
        outputFused = true;
        return 2;
    }

    @Override
    public Object poll() {
        return queue.poll();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void run() {
        // Fused-output path: downstream pulls items through poll(), so each pass sends one
        // wake-up.
        if (outputFused) {
            int missed = 1;

            final Observer a = downstream;

            for (; ; ) {

                if (cancelled) {
                    return;
                }

                boolean d = done;
                Throwable ex = error;

                // An error is delivered at once, ahead of any items still queued.
                if (d && ex != null) {
                    cancelled = true;
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }

                // null is the wake-up signal that tells a fused downstream to poll.
                a.onNext(null);

                // When done, the last wake-up is followed by onComplete, or by onError if an error
                // is present.
                if (d) {
                    cancelled = true;
                    ex = error;
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                // Example: if two signals arrived during this pass, the count is 3; subtracting 1
                // leaves 2, so the loop runs again instead of exiting.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
            return;
        }

        // Normal path: run() polls q and delivers each item itself.
        int missed = 1;

        final SimpleQueue q = queue;
        final Observer a = downstream;

        for (; ; ) {
            // Checked before polling, so cancellation, or a terminated and empty queue, ends the
            // drain at once.
            if (checkTerminated(done, q.isEmpty(), a)) {
                return;
            }

            for (; ; ) {
                // done is read before the poll, so done true followed by an empty poll means
                // nothing more can arrive.
                boolean d = done;
                Object v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    ErrorReporter.throwIfFatal(ex);
                    cancelled = true;
                    upstream.dispose();
                    q.clear();
                    a.onError(ex);
                    worker.dispose();
                    return;
                }

                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                // The queue is empty for now, so the loop leaves to settle the missed count.
                if (empty) {
                    break;
                }

                a.onNext(v);
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * Returns true when the drain must stop. It stops after a cancellation, discarding the queue;
     * after done with an error, which is sent even if items remain; or after done with an empty
     * queue, which completes downstream. Example: done with two items left and no error returns
     * false, so those items are still delivered.
     */
    public final boolean checkTerminated(boolean d, boolean empty, Observer a) {
        if (cancelled) {
            queue.clear();
            return true;
        }
        if (d) {
            Throwable e = error;
            if (e != null) {
                cancelled = true;
                queue.clear();
                a.onError(e);
                worker.dispose();
                return true;
            } else if (empty) {
                cancelled = true;
                a.onComplete();
                worker.dispose();
                return true;
            }
        }

        return false;
    }

}
