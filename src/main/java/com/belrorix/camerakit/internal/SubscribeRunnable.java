package com.belrorix.camerakit.internal;

/** The scheduled task of a subscribeOn operator: subscribes the operator's source on the scheduler's thread. */
public final class SubscribeRunnable implements Runnable {
    public final UpstreamSubscription owner;
    public final ParentObserver parent;

    public SubscribeRunnable(UpstreamSubscription owner, ParentObserver parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void run() {
        owner.source.subscribe(parent);
    }
}
