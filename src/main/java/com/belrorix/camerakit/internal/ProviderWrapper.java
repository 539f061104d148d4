/*
 * Each get() casts the pair's first element to DependencyComponent and returns the result of its
 * provideInstance().
 */
package com.belrorix.camerakit.internal;

public final class ProviderWrapper implements Provider3 {

    public final ConfigPair2 provider;

    public ProviderWrapper(ConfigPair2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return ((DependencyComponent) provider.first).provideInstance();
    }

}
