/*
 * Provider that fetches the image processor source from the component's provider and rejects a
 * null result.
 */
package com.belrorix.camerakit.internal;

public final class LensResultProvider implements Provider3 {
    public final ComponentHandle handle;

    public LensResultProvider(final ComponentHandle module) {
        this.handle = module;
    }

    @Override
    public final Object get() {
        // The handle must be a CameraKitComponent; any other type fails at this cast.
        final CameraKitComponent component = (CameraKitComponent) handle;
        final imageprocessing.ImageProcessorSource instance =
                (imageprocessing.ImageProcessorSource) component.imageProcessorProvider.get();
        NullChecks.checkNotNull(instance);
        return instance;
    }
}
