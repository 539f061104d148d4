/*
 * For each subscriber, wraps the observer in a MapObserver carrying the mapper and subscribes that
 * wrapper to the source.
 */
package com.belrorix.camerakit.internal;

public final class ObservableMap extends BaseSubscriber {
    public final Mapper mapper;
    public ObservableMap(Observable bo, Mapper mapper) {
        super(bo);
        this.mapper = mapper;
    }
    @Override
    public final void subscribeActual(Observer observer) {
        MapObserver s = new MapObserver(observer, this.mapper);
        this.source.subscribe(s);
    }
}
