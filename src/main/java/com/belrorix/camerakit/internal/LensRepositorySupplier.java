/*
 * Provider that builds, on each get, a fresh AttachableBuilder around a LensFeatureExtensionLoader
 * fed by the current extension registry and the main lens repository.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;

public final class LensRepositorySupplier implements Provider3 {
    public final RegistryProvider registrySupplier;
    public final Provider3 lensRepositoryProvider;

    public LensRepositorySupplier(RegistryProvider registryProvider, Provider3 provider3) {
        this.registrySupplier = registryProvider;
        this.lensRepositoryProvider = provider3;
    }

    @Override
    public final Object get() {
        Extension.Registry registry = (Extension.Registry) this.registrySupplier.get();
        CallFactory lensRepository = (CallFactory) this.lensRepositoryProvider.get();
        // Only the repository is checked; the registry is passed on as returned.
        Preconditions2.checkNotNullParameter(lensRepository, "mainLensRepository");
        return new AttachableBuilder(new LensFeatureExtensionLoader(registry, lensRepository));
    }
}
