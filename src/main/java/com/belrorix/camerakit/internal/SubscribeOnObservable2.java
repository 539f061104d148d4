/*
 * Subscribes each observer through an ObservableSubscriber that also receives other; the observer
 * gets parent.otherObserver as its disposable before the source is subscribed.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeOnObservable2 extends BaseSubscriber {
    public final Observable other;
    public SubscribeOnObservable2(Observable bo, Observable other) {
        super(bo);
        this.other = other;
    }
    @Override
    public final void subscribeActual(Observer observer) {
        ObservableSubscriber parent = new ObservableSubscriber(observer, this.other);
        observer.onSubscribe(parent.otherObserver);
        this.source.subscribe(parent);
    }
}
