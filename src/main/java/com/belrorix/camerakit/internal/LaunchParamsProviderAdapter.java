/*
 * Provider that takes the delegate's value, casts it to Supplier2 and checks it under the name
 * defaultLaunchParamsProvider before returning it.
 */
package com.belrorix.camerakit.internal;

public final class LaunchParamsProviderAdapter implements Provider3 {
    public final Provider3 delegate;

    public LaunchParamsProviderAdapter(Provider3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // A value of another type fails here with ClassCastException.
        Supplier2 supplier2 = (Supplier2) this.delegate.get();
        Preconditions2.checkNotNull(supplier2, "defaultLaunchParamsProvider");
        return supplier2;
    }
}
