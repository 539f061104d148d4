/*
 * Flat-map operator over an upstream source that stores the mapper, the concurrency limit and the
 * prefetch for the observer it creates on each subscription.
 */
package com.belrorix.camerakit.internal;

public final class FlatMapOperator extends BaseSubscriber {
    public final Mapper mapper;
    public final int maxConcurrency;
    public final int prefetch;

    public FlatMapOperator(Observable source, Mapper mapper, int maxConcurrency, int prefetch) {
        super(source);
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
    }

    @Override // com.belrorix.camerakit.internal.Observable
    public final void subscribeActual(Observer observer) {
        EventQueue eventQueue = this.source;
        Mapper mapper = this.mapper;
        // ScalarSupport gets the first chance; when it reports the observer handled, neither a
        // FlatMapObserver nor an upstream subscription is created.
        if (ScalarSupport.tryScalar(eventQueue, observer, mapper)) {
            return;
        }
        eventQueue.subscribe(new FlatMapObserver(observer, mapper, this.maxConcurrency, this.prefetch));
    }
}
