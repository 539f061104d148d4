/*
 * On every get, reads the source from the component's provider, casts it to an image processor
 * source and checks that it was provided before returning it. The value is never cached.
 */
package com.belrorix.camerakit.internal;

public final class LazyValueSupplier implements Provider3 {
    public final ProviderGraph holder;

    public LazyValueSupplier(ProviderGraph variableHolder) {
        this.holder = variableHolder;
    }

    @Override
    public Object get() {
        ComponentImpl originHolder = (ComponentImpl) this.holder;
        Object rawValue = originHolder.sourceProvider.get();
        ImageProcessing.ImageProcessorSource typedSource = (ImageProcessing.ImageProcessorSource) rawValue;
        ProvisionChecks.requireProvided(typedSource);
        return typedSource;
    }
}
