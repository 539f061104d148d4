/*
 * Wraps a source sink so that each subscriber is attached through an ErrorResumeObserver, which
 * holds this wrapper, and with it the mapper, alongside the downstream observer.
 */
package com.belrorix.camerakit.internal;

public final class ComposedObservable extends BaseEventSink2 {
    public final BaseEventSink2 source;
    public final Predicate mapper;

    public ComposedObservable(BaseEventSink2 source, Predicate mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(DownstreamObserver observer) {
        this.source.subscribe(new ErrorResumeObserver(this, observer));
    }
}
