/*
 * Each get fetches the configuration repository immediately but defers the read. The read is
 * wrapped in a SafeLazy inside a new FloatValueProvider, so it runs only when that lazy is forced.
 */
package com.belrorix.camerakit.internal;

public final class LazyStateProvider implements Provider3 {
    public final LensesComponentProvider4 provider;

    public LazyStateProvider(LensesComponentProvider4 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ConfigurationRepository lens = (ConfigurationRepository) this.provider.get();
        ReadValueSupplier readValueSupplier = new ReadValueSupplier(lens);

        return new FloatValueProvider(new SafeLazy(readValueSupplier));
    }
}
