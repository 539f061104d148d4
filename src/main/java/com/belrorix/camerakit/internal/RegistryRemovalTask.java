/*
 * Deferred action that, when run, unregisters one subscription by removing it from the registry's
 * listeners collection.
 */
package com.belrorix.camerakit.internal;

public final class RegistryRemovalTask implements IoAction {

    public final SubscriptionRegistry registry;
    public final RunningStatistics subscription;

    public RegistryRemovalTask(SubscriptionRegistry registry, RunningStatistics subscription) {
        this.registry = registry;
        this.subscription = subscription;
    }

    @Override
    public final void run() {
        registry.listeners.remove(subscription);
    }
}
