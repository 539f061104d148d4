/*
 * Provider that takes the ConfigurationRepository from a LensesComponentImpl's
 * protoReaderProvider, checks that it is not null and returns it. The cast fails for any other
 * component type.
 */
package com.belrorix.camerakit.internal;

public final class SessionProvider implements Provider3 {
    public final LensesComponentBase provider;

    public SessionProvider(LensesComponentBase lensesComponent) {
        this.provider = lensesComponent;
    }

    @Override
    public final Object get() {
        ConfigurationRepository protoReader = (ConfigurationRepository) ((LensesComponentImpl) this.provider).protoReaderProvider.get();
        ProvisionChecks.checkNotNull(protoReader);
        return protoReader;
    }
}
