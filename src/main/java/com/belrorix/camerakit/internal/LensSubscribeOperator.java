/*
 * Operator over an upstream Observable: each subscription wraps the observer in a
 * PredicateObserver with the stored predicate and subscribes that wrapper to the source.
 */
package com.belrorix.camerakit.internal;

public final class LensSubscribeOperator extends BaseSubscriber {
    public final Predicate predicate;

    public LensSubscribeOperator(Observable upstream, Predicate predicate) {
        super(upstream);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        PredicateObserver predicateObserver = new PredicateObserver(observer, predicate);
        source.subscribe(predicateObserver);
    }
}
