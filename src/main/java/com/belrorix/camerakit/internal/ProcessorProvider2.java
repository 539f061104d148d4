/*
 * Provider that, on each get, pulls a session config, a session factory and an extension registry
 * from its three providers and hands them to ProcessorModule.provideProcessor.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;

public final class ProcessorProvider2 implements Provider3 {

    public final LazyProvider sessionProvider;
    public final Provider3 lensProvider;
    public final Provider3 registryProvider;

    public ProcessorProvider2(LazyProvider sessionProvider, Provider3 lensProvider, Provider3 registryProvider) {
        this.sessionProvider = sessionProvider;
        this.lensProvider = lensProvider;
        this.registryProvider = registryProvider;
    }

    @Override // com.belrorix.camerakit.internal.Provider2
    public final Object get() {
        // Every call queries all three providers again. The value from lensProvider is cast to
        // SessionFactory, and each cast throws if a provider returns another type.
        return ProcessorModule.provideProcessor((SessionConfig) this.sessionProvider.get(), (SessionFactory) this.lensProvider.get(), (Extension.Registry) this.registryProvider.get());
    }
}
