/*
 * Deferred action that, when run, removes one subscription from the originator collection of the
 * held SuspendFilterUpdatesOperation.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionRemovalTask implements IoAction {

    public final SuspendFilterUpdatesOperation queue;
    public final RunningStatistics subscription;

    public SubscriptionRemovalTask(SuspendFilterUpdatesOperation queue, RunningStatistics subscription) {
        this.queue = queue;
        this.subscription = subscription;
    }

    @Override
    public final void run() {
        queue.originator.remove(subscription);
    }
}
