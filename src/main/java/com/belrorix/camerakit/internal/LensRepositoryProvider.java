package com.belrorix.camerakit.internal;

public final class LensRepositoryProvider implements Provider3 {
    public final FieldValueProvider module;

    public LensRepositoryProvider(FieldValueProvider module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call wraps the module's repository in a new LazyFlowHolder.
        LensRepository providedRepository = module.source.repository;
        return new LazyFlowHolder(providedRepository);
    }
}
