/*
 * Supplier that, on each get, asks its holder for the DependencyGraph and returns that graph's
 * configProvider value, so nothing is cached here.
 */
package com.belrorix.camerakit.internal;

public final class ConfigSupplier extends LambdaBase implements Supplier {
    public final Provider3 holder;

    public ConfigSupplier(Provider3 provider2) {
        super(0);
        this.holder = provider2;
    }

    @Override
    public final Object get() {
        return ((DependencyGraph) this.holder.get()).configProvider.get();
    }
}
