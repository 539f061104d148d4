/*
 * Each get asks the wrapped provider for a LensInputProcessor, rejects null, and wraps the
 * processor in a single-value Observable; no result is kept between calls.
 */
package com.belrorix.camerakit.internal;

/**
 * Provides the default lens screen region processor as a stream.
 */
public final class LensScreenRegionSupplier implements Provider3 {
    public final Provider3 provider;

    public LensScreenRegionSupplier(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        LensInputProcessor processor = (LensInputProcessor) provider.get();
        Preconditions2.checkNotNullParameter(processor, "defaultLensScreenRegionProcessor");
        return Observable.just(processor);
    }
}
