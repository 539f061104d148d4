/*
 * Applies the predicate to items from the upstream source on subscription. Subscribers that are
 * ItemPredicate instances get a FilteringQueue wrapper and all others get a FilterSubscriber;
 * either wrapper is then subscribed to the source.
 */
package com.belrorix.camerakit.internal;

public final class FilteringSubscriber2 extends ProcessorBase2 {
    public final Predicate predicate;

    public FilteringSubscriber2(BaseSubscriber upstream, Predicate predicate) {
        super(upstream);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        BaseSubscriber subscriber2 = this.source;
        if (subscriber instanceof ItemPredicate) {
            subscriber2.subscribe(new FilteringQueue((ItemPredicate) subscriber, this.predicate));
        } else {
            subscriber2.subscribe(new FilterSubscriber(subscriber, this.predicate));
        }
    }
}
