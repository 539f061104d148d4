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
        // Precondition: subscription is set before dispose. After cancelling, it is replaced by
        // the CANCELLED marker.
        this.subscription.cancel();
        this.subscription = Subscriptions.CANCELLED;
    }
}
