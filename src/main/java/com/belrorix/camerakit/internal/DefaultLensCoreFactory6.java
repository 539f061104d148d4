/*
 * Supplier that builds a new DefaultLensCore on each invoke from the four captured dependencies
 * plus two fresh holders: one wrapping default ProcessorSettings and one wrapping a zero-by-zero
 * PixelSize. Each created core is logged under the tag DefaultLensCore before it is returned.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensCoreFactory6 extends LambdaBase implements Supplier {
    public DefaultLensCoreFactory6(LensCoreContext $component, LensRepository $repository, Consumer3 $eglContext, ObservableFunction $flushEventsUseCase) {
        super(0);
        this.$component = $component;
        this.$repository = $repository;
        this.$eglContext = $eglContext;
        this.$flushEventsUseCase = $flushEventsUseCase;
    }

    public final Object invoke() {
        // The holders are ObjectRefs whose value field can be reassigned, so each core starts with
        // defaults that can be replaced later.
        ObjectRef settingsHolder = new ObjectRef();
        settingsHolder.value = new ProcessorSettings();
        ObjectRef sizeHolder = new ObjectRef();
        sizeHolder.value = new PixelSize(0, 0);
        DefaultLensCore lensCore = new DefaultLensCore(this.$component, this.$repository, settingsHolder, sizeHolder, this.$eglContext, this.$flushEventsUseCase);
        SharedState.lock.log("DefaultLensCore", "Created: " + lensCore);
        return lensCore;
    }

    public final LensCoreContext $component;
    public final LensRepository $repository;
    public final Consumer3 $eglContext;
    public final ObservableFunction $flushEventsUseCase;
}
