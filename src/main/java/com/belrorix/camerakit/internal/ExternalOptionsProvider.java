/*
 * Picks the image processor source from an options object held in an external AtomicReference and
 * falls back to the default source when none is set.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ExternalOptionsProvider implements Provider3 {
    public final InstanceFactory optionsHolder;

    public ExternalOptionsProvider(InstanceFactory optionsHolder) {
        this.optionsHolder = optionsHolder;
    }

    @Override
    public final Object get() {
        AtomicReference optionsHolderRef = (AtomicReference) optionsHolder.instance;
        // The holder reference itself must be non-null, but the options object it contains may be
        // null.
        Preconditions2.checkNotNull(optionsHolderRef, "externalOptions");
        ViewStubController externalOptions = (ViewStubController) optionsHolderRef.get();
        ImageProcessing.ImageProcessorSource imageConfig;
        // Missing options, or options whose source is null, both fall back to
        // ImageProcessorSource.Defaults.DEFAULT.
        if (externalOptions != null) {
            imageConfig = externalOptions.resumeDisposable;
            if (imageConfig != null) {
                return imageConfig;
            }
        }
        imageConfig = ImageProcessing.ImageProcessorSource.Defaults.DEFAULT;
        return imageConfig;
    }
}
