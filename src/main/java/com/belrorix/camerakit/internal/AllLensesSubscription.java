/*
 * Subscribes each subscriber to the inherited source after first wrapping it in a
 * MetadataFromSubscriber.
 */
package com.belrorix.camerakit.internal;

public final class AllLensesSubscription extends AbstractSourceOperator {

    public AllLensesSubscription(AbstractEmitterTask store) {
        super(store);
    }

    @Override
    public final void subscribe(Subscriber rxObserver) {
        MetadataFromSubscriber rxObserver2 = new MetadataFromSubscriber(rxObserver);
        source.subscribeObserver(rxObserver2);
    }
}
