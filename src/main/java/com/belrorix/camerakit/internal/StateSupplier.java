/*
 * On each get, takes a StateHolder from the provider and returns the current value of its
 * predicateRef.
 */
package com.belrorix.camerakit.internal;

public final class StateSupplier extends LambdaBase implements Supplier {
    public final Provider3 provider;

    public StateSupplier(Provider3 stateHolderProvider) {
        super(0);
        this.provider = stateHolderProvider;
    }

    @Override
    public final Object get() {
        return ((StateHolder) this.provider.get()).predicateRef.get();
    }
}
