/*
 * Subscribes to each LensMarker received from upstream through its own CountingSubscriber2 and
 * terminates downstream once everything has finished. The AtomicInteger value counts active
 * sources: it starts at 1 for upstream, each onNext adds one, and each onComplete removes one.
 * Reaching zero means every counted source is done. Inner subscribers are kept in a
 * SessionFactory, so that an error or dispose() can cancel them together.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class MergeSubscriber extends AtomicInteger implements Subscriber, Disposable {

    public final DownstreamObserver downstream;
    public final SessionFactory disposables;
    public final int prefetch;

    public Subscription upstream;

    public final TerminationState errors;

    public MergeSubscriber(DownstreamObserver downstream, int prefetch) {
        this.downstream = downstream;
        this.prefetch = prefetch;
        this.disposables = new SessionFactory();
        this.errors = new TerminationState();
        // The initial 1 stands for upstream itself, so inner completions alone cannot reach zero
        // while upstream is still active.
        this.lazySet(1);
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            int p = prefetch;
            // Integer.MAX_VALUE means unbounded and is widened to Long.MAX_VALUE; otherwise, for
            // example, a prefetch of 16 requests only 16 sources at first.
            if (p == Integer.MAX_VALUE) {
                s.request(Long.MAX_VALUE);
            } else {
                s.request(p);
            }
        }
    }

    @Override
    public void onNext(Object value) {
        LensMarker t = (LensMarker) value;
        getAndIncrement();

        CountingSubscriber2 inner = new CountingSubscriber2(this);
        // Tracked before subscribing, so a later dispose() also reaches this inner subscriber.
        disposables.add(inner);
        ((LensMarkerBase) t).subscribe(inner);
    }

    @Override
    public void onError(Throwable t) {
        // An error cancels every inner source first; getAndSet(0) then lets only an error that
        // finds a positive count terminate downstream.
        disposables.dispose();
        if (errors.tryAddThrowableOrReport(t)) {
            if (getAndSet(0) > 0) {
                errors.tryTerminateConsumer(downstream);
            }
        }
    }

    @Override
    public void onComplete() {
        // Example: upstream plus two inner sources gives a count of 3, and the third onComplete
        // brings it to 0 and terminates downstream.
        if (decrementAndGet() == 0) {
            errors.tryTerminateConsumer(downstream);
        }
    }

    @Override
    public void dispose() {
        // Upstream is cancelled first, so no new inner sources arrive while the existing ones are
        // disposed.
        upstream.cancel();
        disposables.dispose();
        errors.tryTerminateAndReport();
    }

    @Override
    public boolean isDisposed() {
        return disposables.disposed;
    }

}
