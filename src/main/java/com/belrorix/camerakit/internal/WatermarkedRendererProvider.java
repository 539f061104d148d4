/*
 * Builds a SourceBuilder from the watermark flag and a mapper tied to the lens component. Each get
 * reads the holder's current instance, fetches the component from its provider and wraps it in
 * LazyFlowFactory and BooleanToBuilderMapper, so every call yields new objects.
 */
package com.belrorix.camerakit.internal;

public final class WatermarkedRendererProvider implements Provider3 {
    public final InstanceFactory watermarkEnabledHolder;
    public final Provider3 lensAdjustmentsProvider;

    public WatermarkedRendererProvider(
            InstanceFactory watermarkEnabledHolder,
            Provider3 lensAdjustmentsProvider) {
        this.watermarkEnabledHolder = watermarkEnabledHolder;
        this.lensAdjustmentsProvider = lensAdjustmentsProvider;
    }

    @Override
    public final Object get() {
        ModelValue watermarkEnabled = (ModelValue) watermarkEnabledHolder.instance;
        CameraKitLensComponent lensAdjustmentsComponent = (CameraKitLensComponent) lensAdjustmentsProvider.get();
        // Both checks run after the provider call, so lensAdjustmentsProvider.get() runs even when
        // the flag is null.
        Preconditions2.checkNotNullParameter(watermarkEnabled, "watermarkEnabled");
        Preconditions2.checkNotNullParameter(lensAdjustmentsComponent, "lensAdjustmentsComponent");
        LazyFlowFactory lazyFlowFactory = new LazyFlowFactory(lensAdjustmentsComponent);
        BooleanToBuilderMapper watermarkMapper = new BooleanToBuilderMapper(lazyFlowFactory);
        return new SourceBuilder(watermarkEnabled, watermarkMapper);
    }
}
