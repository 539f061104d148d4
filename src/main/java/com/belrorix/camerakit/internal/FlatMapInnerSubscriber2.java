/*
 * Subscribes to one inner source of a FlatMapSubscriber and feeds its items to the parent's
 * downstream. Items are emitted directly when the parent's drain lock (its inherited counter) is
 * free, demand exists and nothing is queued; otherwise they go into this subscriber's own queue
 * for the parent's drainLoop. Upstream is requested in batches of bufferSize and refilled once
 * limit items have been emitted directly. With a fused source, that source's queue is used instead
 * and signals just prompt the parent to drain.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapInnerSubscriber2
        extends
            AtomicReference<Subscription> implements Subscriber, Disposable {

    public FlatMapInnerSubscriber2(FlatMapSubscriber parent, int size, long id) {
        this.index = id;
        this.parent = parent;
        this.bufferSize = size;
        // The refill threshold is a quarter of bufferSize: with size 128, limit is 32, so
        // request(32) follows every 32 directly emitted items; sizes below 4 give 0, so each item
        // triggers request(1).
        this.limit = size >> 2;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            if (s instanceof QueueSubscription) {
                FusionQueue qs = (QueueSubscription) s;
                int mode = qs.requestFusion(7);
                // Mode 1: the source's queue already holds everything, so this subscriber is done
                // at once and the parent drains it without any request.
                if (mode == 1) {
                    this.fusionMode = mode;
                    this.queue = qs;
                    this.done = true;
                    parent.drain();
                    return;
                } else if (mode == 2) {
                    // Mode 2 keeps the source's queue and still requests below; onNext then only
                    // wakes the parent.
                    this.fusionMode = mode;
                    this.queue = qs;
                }
            }

            s.request(bufferSize);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (fusionMode != 2) {
            FlatMapSubscriber parent = this.parent;
            // Winning this compareAndSet makes this thread the parent's sole emitter until it
            // decrements the counter again.
            if (parent.get() == 0 && parent.compareAndSet(0, 1)) {
                long requested = parent.requested.get();
                SimpleQueue q = this.queue;
                // Emitting directly is allowed only when it cannot overtake items already queued
                // for this source.
                if (requested != 0L && (q == null || q.isEmpty())) {
                    // Emit directly while holding the parent's drain lock
                    parent.downstream.onNext(t);
                    if (requested != Long.MAX_VALUE) {
                        parent.requested.decrementAndGet();
                    }
                    if (fusionMode != 1) {
                        long p = produced + 1L;
                        if (p >= limit) {
                            produced = 0L;
                            get().request(p);
                        } else {
                            produced = p;
                        }
                    }
                } else {
                    if (q == null) {
                        q = new SpscArrayQueue(parent.bufferSize);
                        this.queue = q;
                    }
                    if (!q.offer(t)) {
                        parent.onError(new CameraKitException("Inner queue full?!"));
                    }
                }
                // If other calls incremented the counter while this one held it, their work is
                // picked up by drainLoop below.
                if (parent.decrementAndGet() == 0) {
                    return;
                }
            } else {
                SimpleQueue q = this.queue;
                if (q == null) {
                    q = new SpscArrayQueue(parent.bufferSize);
                    this.queue = q;
                }
                if (!q.offer(t)) {
                    parent.onError(new CameraKitException("Inner queue full?!"));
                    return;
                }
                // Only the caller that moves the counter from 0 runs drainLoop; others leave their
                // queued item for it.
                if (parent.getAndIncrement() != 0) {
                    return;
                }
            }
            parent.drainLoop();
        } else {
            // In async fusion the item is already in the source's queue, so onNext only signals
            // the parent.
            this.parent.drain();
        }
    }

    @Override
    public final void onError(Throwable t) {
        // Marks this inner as cancelled before the error is handled, so isDisposed reports true.
        lazySet(SubscriptionHelper.CANCELLED);
        FlatMapSubscriber parent = this.parent;
        // If the parent accepts the error, the whole merge fails: upstream and every inner
        // subscriber are cancelled, with subscribers swapped to CANCELLED before the loop.
        if (parent.errors.tryAddThrowableOrReport(t)) {
            this.done = true;
            parent.upstream.cancel();
            for (FlatMapInnerSubscriber2 inner
                    : (FlatMapInnerSubscriber2[]) parent.subscribers.getAndSet(FlatMapSubscriber.CANCELLED)) {
                SubscriptionHelper.cancel(inner);
            }
            parent.drain();
        }
    }

    @Override
    public final void onComplete() {
        done = true;
        parent.drain();
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    public final FlatMapSubscriber parent;

    public final long index;

    public final int bufferSize;

    public final int limit;

    /** Buffers items that could not be emitted directly. */
    public volatile SimpleQueue queue;

    /** Set to true if the source has terminated. */
    public volatile boolean done;

    /**
     * Keeps track of this inner subscriber's fusion mode.
     * 0 = normal, not yet established mode; 1 = synchronous fusion; 2 = asynchronous fusion
     */
    public int fusionMode;

    /**
     * Number of items received since the last replenishing request.
     */
    public long produced;
}
