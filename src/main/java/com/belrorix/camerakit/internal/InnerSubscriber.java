package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One input of a ZipCoordinator. It holds its upstream Subscription through the inherited
 * AtomicReference and buffers items in a queue that the parent drains. Each signal (item,
 * completion, accepted error) calls parent.drain(). In sourceMode 1 the fused queue is treated as
 * already complete and no requests are made. In sourceMode 2 the fused queue fills itself, so
 * onNext only triggers a drain. Otherwise items go into an SpscArrayQueue sized by prefetch.
 */
public final class InnerSubscriber extends AtomicReference<Subscription> implements Subscriber, Subscription {
    public final int prefetch;
    public final ZipCoordinator parent;
    public volatile boolean done;
    public BoundedQueue queue;
    public int sourceMode;
    public final int limit;
    public long produced;

    public InnerSubscriber(final ZipCoordinator parent, final int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
        // Replenish threshold of three quarters of prefetch; for example, prefetch 128 gives 128 -
        // 32 = 96.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public final void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    @Override
    public final void cancel() {
        SubscriptionUtil.cancel(this);
    }

    @Override
    public final void onSubscribe(final Subscription subscription3) {
        // setOnce accepts only the first subscription, so a second onSubscribe call is ignored.
        if (SubscriptionUtil.setOnce((AtomicReference) this, subscription3)) {
            if (subscription3 instanceof FusedSubscription) {
                final FusionQueue fusionQueue = (FusedSubscription) subscription3;
                final int requestFusion = fusionQueue.requestFusion(7);
                if (requestFusion == 1) {
                    this.sourceMode = requestFusion;
                    this.queue = fusionQueue;
                    // In mode 1 every item is already in the fused queue, so done is set at once
                    // and drain is called without requesting anything.
                    this.done = true;
                    this.parent.drain();
                    return;
                }
                if (requestFusion == 2) {
                    this.sourceMode = requestFusion;
                    this.queue = fusionQueue;
                    subscription3.request(this.prefetch);
                    return;
                }
            }
            // Without fusion the queue holds at most prefetch items, matching the initial request
            // of prefetch.
            this.queue = new SpscArrayQueue(this.prefetch);
            subscription3.request(this.prefetch);
        }
    }

    @Override
    public final void onNext(final Object o) {
        // In mode 2 items are already inside the fused queue, so offering them again would
        // duplicate them.
        if (this.sourceMode != 2) {
            this.queue.offer(o);
        }
        this.parent.drain();
    }

    @Override
    public final void onError(final Throwable t) {
        final ZipCoordinator parent = this.parent;
        // Only an error that the parent's error container accepts marks this input done and
        // triggers a drain.
        if (parent.errors.tryAddError(t)) {
            this.done = true;
            parent.drain();
        }
    }

    /**
     * Batches consumption counts and requests more from upstream only once the batch reaches
     * limit. For example, with prefetch 128 and limit 96, 95 calls of request(1) just accumulate,
     * and the 96th requests 96 and resets the count to 0. In mode 1 nothing is requested.
     */
    @Override
    public final void request(final long n) {
        if (this.sourceMode != 1) {
            final long produced = this.produced + n;
            if (produced >= this.limit) {
                this.produced = 0L;
                ((Subscription) this.get()).request(produced);
                return;
            }
            this.produced = produced;
        }
    }
}
