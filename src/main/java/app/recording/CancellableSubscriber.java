/*
 * Bridges a reactive-streams Subscriber to an Observer that only sees the terminal event. It
 * requests everything up front, drops items, and forwards completion or error.
 */
package app.recording;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class CancellableSubscriber implements Subscriber, Disposable {
    public Subscription subscription;
    public final Observer downstream;

    public CancellableSubscriber(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void dispose() {
        // Cancels upstream and then stores the shared CANCELLED marker; call only after
        // onSubscribe has set subscription.
        this.subscription.cancel();
        this.subscription = Subscriptions.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        this.downstream.onSubscribe(this);
        // Requesting after downstream's onSubscribe means an early dispose has already cancelled;
        // a request on a cancelled subscription does nothing under reactive-streams rules.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(Object value) {
        // Items are ignored; only the terminal event reaches the downstream observer.
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }
}
