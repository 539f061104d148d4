/*
 * Wraps each subscribing observer in a MapObserver with the stored mapper, so items reach it after
 * transformation.
 */
package com.belrorix.camerakit.internal;

public final class ObserverWrapper extends BaseSubscriber {
    public final Mapper transform;

    public ObserverWrapper(Observable observable, Mapper mapper) {
        super(observable);
        this.transform = mapper;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // Nothing reaches the source until an observer subscribes, and every subscription creates
        // its own MapObserver.
        source.subscribe(new MapObserver(observer, this.transform));
    }
}
