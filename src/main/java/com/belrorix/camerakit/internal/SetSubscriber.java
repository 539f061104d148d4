/*
 * Subscribes each observer by feeding the source into a collecting subscriber that adds into this
 * task's set.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashSet;

public final class SetSubscriber extends SingleTask {
    public final AbstractEmitterTask source;
    public final LinkedHashSet listeners;

    public SetSubscriber(AbstractEmitterTask em2, LinkedHashSet linkedHashSet2) {
        super();
        this.source = em2;
        this.listeners = linkedHashSet2;
    }

    @Override
    public void subscribeObserver(Observer2 observerListener) {
        LinkedHashSet set = this.listeners;
        // Every subscription is given this same set instance rather than a new one.
        SetCollectingSubscriber collectingSubscriber = new SetCollectingSubscriber(observerListener, set);

        AbstractEmitterTask source = this.source;
        source.subscribe(collectingSubscriber);
    }
}
