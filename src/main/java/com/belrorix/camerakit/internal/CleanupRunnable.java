/*
 * On run, publishes AlwaysTruePredicate.INSTANCE to the owner's events and then clears the owner's
 * buffer, in that order.
 */
package com.belrorix.camerakit.internal;

public final class CleanupRunnable implements IoAction {
    public final EventCollector owner;

    public CleanupRunnable(EventCollector owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventCollector owner = this.owner;
        Preconditions2.checkNotNullParam(owner, "");
        owner.events.publish(AlwaysTruePredicate.INSTANCE);
        owner.buffer.clear();
    }

}
