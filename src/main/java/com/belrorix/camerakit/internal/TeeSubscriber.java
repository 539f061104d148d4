/*
 * Completable that, on subscribe, wraps the observer in a TeeObserver, passes that observer's
 * value to a consumer, and only then subscribes the source.
 */
package com.belrorix.camerakit.internal;

public final class TeeSubscriber extends CompletableBase {

    public final CompletableBase source;
    public final Sink consumer;

    public TeeSubscriber(CompletableBase completableBase, Sink consumer) {
        this.source = completableBase;
        this.consumer = consumer;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        TeeObserver teeObserver = new TeeObserver(completableObserver);
        // The observer and the consumer both see the TeeObserver before the source is subscribed
        // and can start emitting.
        completableObserver.onSubscribe(teeObserver);
        this.consumer.accept(teeObserver.value);
        this.source.subscribe(teeObserver);
    }
}
