/*
 * Wraps each observer in a MapObserver that applies the mapper. The wrapper is passed to the
 * observer's onSubscribe and only then subscribed to the source held in scheduler.
 */
package com.belrorix.camerakit.internal;

@SuppressWarnings("rawtypes")
public final class SubscribeOnTransformer extends BaseEventSink2 {
    public final ModelLookup scheduler;
    public final Mapper mapper;

    public SubscribeOnTransformer(ModelLookup scheduler, Mapper mapper) {
        this.scheduler = scheduler;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SinkObserver observer) {
        MapObserver subscribeOnObserver = new MapObserver(observer, mapper);
        observer.onSubscribe(subscribeOnObserver);
        scheduler.subscribe(subscribeOnObserver);
    }
}
