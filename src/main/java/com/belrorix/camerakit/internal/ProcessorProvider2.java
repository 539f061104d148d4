package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;

public final class ProcessorProvider2 implements Provider3 {

    public final LazyProvider sessionProvider;
    public final Provider2 lensProvider;
    public final Provider2 registryProvider;

    public ProcessorProvider2(LazyProvider sessionProvider, Provider2 lensProvider, Provider2 registryProvider) {
        this.sessionProvider = sessionProvider;
        this.lensProvider = lensProvider;
        this.registryProvider = registryProvider;
    }

    @Override // com.belrorix.camerakit.internal.Provider2
    public final Object get() {
        return ProcessorModule.provideProcessor((SessionConfig) this.sessionProvider.get(), (SessionFactory) this.lensProvider.get(), (Extension.Registry) this.registryProvider.get());
    }
}
