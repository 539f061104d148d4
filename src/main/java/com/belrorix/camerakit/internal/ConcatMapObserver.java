/*
 * Concat-map's main observer. Upstream items are queued, and drain maps each one in turn to an
 * EventQueue source and subscribes inner to it, one source at a time. Fusion negotiated in
 * onSubscribe can replace the private queue with the upstream's own queue. The inherited
 * AtomicInteger counts drain requests so that only one thread runs the drain loop, while disposed,
 * done and active steer that loop.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatMapObserver extends AtomicInteger implements Observer, Disposable {
    /**
     * drain polls the next item only while this is false; it is set true just before an inner
     * source is subscribed.
     */
    public volatile boolean active;
    public volatile boolean disposed;
    public volatile boolean done;
    public final Observer downstream;
    public final Mapper mapper;
    public final int prefetch;
    public SimpleQueue queue;
    /**
     * Stays 0 without fusion, and becomes 1 or 2 when onSubscribe adopts the upstream's fused
     * queue.
     */
    public int sourceMode;
    public final ConcatMapInnerObserver inner;
    public Disposable upstream;

    @Override
    public final void onNext(Object obj) {
        if (!this.done) {
            // In fused modes the item already sits in the upstream's queue, so only mode 0 offers
            // it; every mode then drains.
            if (this.sourceMode == 0) {
                this.queue.offer(obj);
            }
            drain();
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Errors after termination are not forwarded and go to ErrorReporter.
        if (this.done) {
            ErrorReporter.report(th);
            return;
        }
        this.done = true;
        // Disposing first stops the inner source and the upstream before downstream hears the
        // error.
        dispose();
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            drain();
        }
    }

    public ConcatMapObserver(Observer downstream, Mapper mapper, int prefetch) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.inner = new ConcatMapInnerObserver(downstream, this);
    }

    @Override
    public final void onSubscribe(Disposable upstream) {
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            if (upstream instanceof ObserverSubscription) {
                ObserverSubscription fusedQueue = (ObserverSubscription) upstream;
                // The returned mode decides the queue: 1 and 2 adopt the fused queue, and any
                // other result falls through to a private LinkedQueue.
                int mode = fusedQueue.requestFusion(3);
                if (mode == 1) {
                    this.sourceMode = mode;
                    this.queue = fusedQueue;
                    // In mode 1 the fused queue already holds every item, so done is set at once
                    // and a drain starts right after downstream subscribes.
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    drain();
                    return;
                } else if (mode == 2) {
                    this.sourceMode = mode;
                    this.queue = fusedQueue;
                    // In mode 2 items arrive into the fused queue later, and each onNext call
                    // triggers the drain.
                    this.downstream.onSubscribe(this);
                    return;
                }
            }
            // Without fusion, an unbounded queue holds items while an inner source is
            // running.
            this.queue = new LinkedQueue();
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        DisposableHelper.dispose(this.inner);
        this.upstream.dispose();
        // The queue is cleared here only if no drain was running; otherwise the raised counter
        // makes the running drain loop again, see disposed, and clear it.
        if (getAndIncrement() == 0) {
            this.queue.clear();
        }
    }

    // Only one thread drains at a time; this AtomicInteger counts the pending drain requests.
    public final void drain() {
        // For example, when a second caller arrives mid-drain, the count goes from 1 to 2 and that
        // caller returns; the running loop's decrementAndGet then gives 1, so it makes one more
        // pass.
        if (getAndIncrement() != 0) {
            return;
        }
        do {
            if (this.disposed) {
                this.queue.clear();
                return;
            }
            if (!this.active) {
                // done is read before polling, so done together with an empty poll proves that no
                // further items can arrive.
                boolean done = this.done;
                Object poll;
                try {
                    poll = this.queue.poll();
                } catch (Throwable th) {
                    ErrorReporter.throwIfFatal(th);
                    dispose();
                    this.queue.clear();
                    this.downstream.onError(th);
                    return;
                }
                boolean empty = poll == null;
                if (done && empty) {
                    // Marking disposed stops any later drain pass after completion has been sent.
                    this.disposed = true;
                    this.downstream.onComplete();
                    return;
                }
                if (!empty) {
                    EventQueue source;
                    try {
                        Object apply = this.mapper.apply(poll);
                        // A null mapper result becomes a NullPointerException, which is handled
                        // like a mapper failure: dispose, clear, then onError.
                        Objects.requireNonNull(apply, "The mapper returned a null ObservableSource");
                        source = (EventQueue) apply;
                    } catch (Throwable th) {
                        ErrorReporter.throwIfFatal(th);
                        dispose();
                        this.queue.clear();
                        this.downstream.onError(th);
                        return;
                    }
                    // The flag is set before subscribing, so a clearing that happens during
                    // subscribe is not overwritten afterwards.
                    this.active = true;
                    source.subscribe(this.inner);
                }
            }
        } while (decrementAndGet() != 0);
    }
}
