/*
 * On each subscription, wraps the subscriber in a new SourceObserver that carries the consumer,
 * the IoAction and Functions.EMPTY_MARKER as options, then subscribes that wrapper to the upstream
 * source.
 */
package com.belrorix.camerakit.internal;

public final class ObserverWrapper2 extends AbstractSourceOperator {
    public final EmptyMarker4 options;
    public final IoAction converter;
    public final Consumer3 source2;

    public ObserverWrapper2(AbstractEmitterTask abstractEmitterTask, Consumer3 consumer, IoAction ioAction) {
        super(abstractEmitterTask);
        // options is always this shared marker and is not taken from a constructor parameter.
        EmptyMarker4 emptyMarker4 = Functions.EMPTY_MARKER;
        this.source2 = consumer;
        this.options = emptyMarker4;
        this.converter = ioAction;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber2) {
        // Each subscriber gets its own SourceObserver, so subscribers share no per-subscription
        // state.
        SourceObserver sourceObserver = new SourceObserver(subscriber2, this.source2, this.options, this.converter);
        this.source.subscribe(sourceObserver);
    }
}
