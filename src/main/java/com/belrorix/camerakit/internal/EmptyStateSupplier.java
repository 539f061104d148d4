package com.belrorix.camerakit.internal;

/** {@link Provider3} that returns the shared {@link IotSubscriptionManager} instance */
public final class EmptyStateSupplier implements Provider3 {

    @Override
    public final Object get() {
        // Always returns the same shared instance and never creates a new one.
        return IotSubscriptionManager.INSTANCE;
    }
}
