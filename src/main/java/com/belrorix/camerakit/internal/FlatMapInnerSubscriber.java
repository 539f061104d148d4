/*
 * Inner subscriber for one inner source of a switching parent. It stores its own subscription
 * through the AtomicReference base and buffers items in a queue that the parent drains. A signal
 * counts only while this subscriber's index equals the parent's emitted counter, so items and
 * completion from a superseded source are dropped and that source's errors go to the error
 * reporter. The fusion reply decides whether the queue is the upstream itself or a bounded array
 * of prefetch size.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapInnerSubscriber extends AtomicReference implements Subscriber {
    public volatile boolean done;
    public final long index;
    public final int prefetch;
    public volatile SourceQueue queue;
    public int sourceMode;
    public final SwitchingSubscriber parent;

    public FlatMapInnerSubscriber(SwitchingSubscriber switchingSubscriber, long index, int prefetch) {
        this.parent = switchingSubscriber;
        this.index = index;
        this.prefetch = prefetch;
    }

    public final void onSubscribe(Subscription subscription3) {
        if (SubscriptionSlots.setOnce(this, subscription3)) {
            if (subscription3 instanceof FusableSubscription) {
                FusionQueue fusionQueue = (FusableSubscription) subscription3;
                // Requests fusion with mode flags 7, and the returned mode selects how items will
                // arrive.
                int mode = fusionQueue.requestFusion(7);
                // In mode 1 the fused queue is adopted, this subscriber is marked done at once and
                // the parent drains, with no request made upstream.
                if (mode == 1) {
                    this.sourceMode = mode;
                    this.queue = fusionQueue;
                    this.done = true;
                    this.parent.drain();
                    return;
                } else if (mode == 2) {
                    this.sourceMode = mode;
                    this.queue = fusionQueue;
                    subscription3.request((long) this.prefetch);
                    return;
                }
            }
            // Without fusion, items go into a bounded queue sized to prefetch, which matches the
            // amount requested.
            this.queue = new BoundedArrayQueue(this.prefetch);
            subscription3.request((long) this.prefetch);
        }
    }

    public final void onNext(Object obj) {
        SwitchingSubscriber switchingSubscriber = this.parent;
        if (this.index == switchingSubscriber.emitted) {
            // Only in mode 0 does onNext carry the item itself; with fusion the parent reads the
            // fused queue, so the signal only triggers a drain. A failed offer means more items
            // arrived than were requested.
            if (this.sourceMode == 0 && !this.queue.offer(obj)) {
                onError(new CameraKitException("Queue full?!"));
            } else {
                switchingSubscriber.drain();
            }
        }
    }

    public final void onError(Throwable error) {
        SwitchingSubscriber switchingSubscriber = this.parent;
        // An error from a stale inner source, or one the parent's error holder will not accept, is
        // reported instead of ending the parent.
        if (this.index != switchingSubscriber.emitted || !CollectionHolder.addThrowable(switchingSubscriber.errors, error)) {
            ErrorReporter.report(error);
            return;
        }
        // A current inner error cancels the upstream and marks both the parent and this subscriber
        // done before draining, so the drain sees the finished state.
        switchingSubscriber.upstreamSubscription.cancel();
        switchingSubscriber.done = true;
        this.done = true;
        switchingSubscriber.drain();
    }

    public final void onComplete() {
        SwitchingSubscriber switchingSubscriber = this.parent;
        // Completion from a stale inner source is ignored.
        if (this.index == switchingSubscriber.emitted) {
            this.done = true;
            switchingSubscriber.drain();
        }
    }
}
