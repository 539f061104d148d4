/*
 * Hands the downstream observer a new SubscriptionState first. It then subscribes only the second
 * source, using a FirstObserver that also holds this instance and therefore can reach the first
 * source.
 */
package com.belrorix.camerakit.internal;

public final class CombinedCompletable extends BaseObservable {
    public final BaseObservable first;
    public final BaseObservable second;

    public CombinedCompletable(BaseObservable first, BaseObservable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void subscribeActual(EventObserver observer) {
        SubscriptionState subscriptionState = new SubscriptionState();
        observer.onSubscribe(subscriptionState);
        FirstObserver firstObserver = new FirstObserver(this, subscriptionState, observer);
        // onSubscribe has already run at this point, so the observer holds its subscription state
        // before any event from the second source can arrive.
        this.second.subscribe(firstObserver);
    }
}
