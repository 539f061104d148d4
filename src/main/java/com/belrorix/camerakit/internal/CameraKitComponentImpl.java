package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.CameraKitComponent;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;

public final class CameraKitComponentImpl implements CameraKitComponent, Closeable {

    public static final CameraKitComponentImpl INSTANCE = new CameraKitComponentImpl();
    /**
     * Shared placeholder; close() reads it but never replaces it.
     */
    public final Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
    @Override
    public final ImageProcessing.EffectProcessor getSessionProvider() {
        return effectProcessor;
    }
    /**
     * The getters read these when called, so the INSTANCE created above still sees them
     * initialized.
     */
    public static final LensesComponent.NoOpLensesComponent lensesComponent = LensesComponent.NoOpLensesComponent.INSTANCE;
    public static final ImageProcessing.EffectProcessor.NoOpEffectProcessor effectProcessor = ImageProcessing.EffectProcessor.NoOpEffectProcessor.INSTANCE;
    public static final CombinedProcessorsImpl combinedProcessors = CombinedProcessorsImpl.INSTANCE;
    @Override
    public final void close() {
        // Closing releases nothing, and the shared no-op parts stay usable afterwards.
        cancellable.getClass();
        Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
    }

    @Override
    public final CameraKitComponent.CombinedProcessors getProcessors() {
        return combinedProcessors;
    }

    @Override
    public final LensesComponent getLensesComponent() {
        return lensesComponent;
    }
}
