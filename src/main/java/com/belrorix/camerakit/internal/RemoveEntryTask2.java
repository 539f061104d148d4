/*
 * Task that removes its statistics entry from the pool's entries when run; it holds nothing else
 * and returns nothing.
 */
package com.belrorix.camerakit.internal;

public final class RemoveEntryTask2 implements IoAction {
    public final SubscriptionPool registry;
    public final RunningStatistics entry;

    public RemoveEntryTask2(SubscriptionPool subscriptionPool, RunningStatistics runningStatistics) {
        this.registry = subscriptionPool;
        this.entry = runningStatistics;
    }

    @Override
    public final void run() {
        this.registry.entries.remove(this.entry);
    }
}
