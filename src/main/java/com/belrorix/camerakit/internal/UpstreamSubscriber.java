/*
 * Subscribing wraps the observer in a SubscribeOnObserver bound to the scheduler, then subscribes
 * that wrapper to the upstream lookup, so results reach the observer through the wrapper.
 */
package com.belrorix.camerakit.internal;

public final class UpstreamSubscriber extends ModelLookup {
    public final ModelLookup upstream;
    public final Scheduler scheduler;
    
    public UpstreamSubscriber(ModelLookup upstream, Scheduler scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }
    
    @Override
    public final void subscribeActual(SingleObserver observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, scheduler);
        upstream.subscribe(parent);
    }
}
