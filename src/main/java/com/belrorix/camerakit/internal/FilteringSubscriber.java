/*
 * Forwards items downstream while predicate accepts them. On the first rejected item it cancels
 * upstream and completes downstream, so later items are dropped. If predicate throws, the
 * subscriber cancels upstream and signals that error instead. The done flag makes sure downstream
 * gets at most one terminal signal.
 */
package com.belrorix.camerakit.internal;

public final class FilteringSubscriber implements Subscriber, Subscription {
    public final Subscriber downstream;
    public boolean done;
    public final RetryPredicate predicate;
    public Subscription upstream;

    public FilteringSubscriber(Subscriber subscriber, RetryPredicate retryPredicate) {
        this.downstream = subscriber;
        this.predicate = retryPredicate;
    }

    @Override
    public final void cancel() {
        // request and cancel go straight to upstream, so they must not be called before
        // onSubscribe has set it.
        upstream.cancel();
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (done) {
            // An error after termination cannot be delivered downstream, so it goes to
            // ErrorReporter instead.
            ErrorReporter.report(error);
        } else {
            done = true;
            downstream.onError(error);
        }
    }

    @Override
    public final void onNext(Object value) {
        if (!done) {
            boolean passed;
            try {
                passed = predicate.test(value);
            } catch (Throwable error) {
                // Fatal errors are rethrown by throwIfFatal. Other errors cancel upstream before
                // being reported downstream through onError.
                ErrorReporter.throwIfFatal(error);
                upstream.cancel();
                onError(error);
                return;
            }
            Subscriber subscriber = downstream;
            if (passed) {
                subscriber.onNext(value);
                return;
            }
            done = true;
            upstream.cancel();
            subscriber.onComplete();
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate accepts only the first subscription, so a second onSubscribe call does not
        // replace upstream.
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long count) {
        upstream.request(count);
    }
}
