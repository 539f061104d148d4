/*
 * Wraps each downstream subscriber in a SerialDrainSubscriber, hands its inner subscriber to the
 * sink task, then subscribes the wrapper to the source.
 */
package com.belrorix.camerakit.internal;

public final class CollectingSubscriber extends AbstractSourceOperator {
    public final AbstractEmitterTask delegateSink;

    public CollectingSubscriber(AbstractEmitterTask source, AbstractEmitterTask sink) {
        super(source);
        this.delegateSink = sink;
    }

    public final void subscribeActual(Subscriber subscriber) {
        SerialDrainSubscriber serialDrainSubscriber = new SerialDrainSubscriber(subscriber);
        // Order matters: the downstream gets its subscription and the sink is attached before the
        // source is subscribed.
        subscriber.onSubscribe(serialDrainSubscriber);
        this.delegateSink.accept(serialDrainSubscriber.innerSubscriber);
        this.source.subscribe(serialDrainSubscriber);
    }
}
