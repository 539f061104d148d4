/*
 * On each subscription, wraps the observer in an ActionObserver that carries the stored Predicate
 * and subscribes it directly to the upstream source.
 */
package com.belrorix.camerakit.internal;

public final class ObservableSubscribeOn extends UpstreamObservable {

    public final Predicate scheduler;

    public ObservableSubscribeOn(Observable upstream, Predicate predicate) {
        super(upstream);
        this.scheduler = predicate;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ActionObserver actionObserver = new ActionObserver(observer, this.scheduler);
        source.subscribeObserver(actionObserver);
    }
}
