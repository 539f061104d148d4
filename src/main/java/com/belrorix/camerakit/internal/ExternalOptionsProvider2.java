/*
 * Supplies the image processor source taken from external options. It reads a ViewStubController
 * from the AtomicReference held in the InstanceHolder and returns that controller's
 * errorDisposable. When there is no controller, or the controller holds no source, it falls back
 * to the Default source.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ExternalOptionsProvider2 implements Provider3 {

    public final InstanceHolder holder;

    public ExternalOptionsProvider2(InstanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        AtomicReference atomicReference = (AtomicReference) this.holder.instance;
        // The holder must already contain the AtomicReference; only the value inside it may be
        // null.
        Preconditions2.checkNotNull(atomicReference, "externalOptions");
        ViewStubController viewStubController = (ViewStubController) atomicReference.get();
        // A null reference value and a null errorDisposable field take the same path and both end
        // in the Default source below.
        imageprocessing.ImageProcessorSource imageProcessorSource = viewStubController != null ? viewStubController.errorDisposable : null;
        if (imageProcessorSource != null) {
            return imageProcessorSource;
        }
        imageProcessorSource = imageprocessing.ImageProcessorSource.Default.INSTANCE;
        imageProcessorSource.getClass();
        return imageProcessorSource;
    }
}
