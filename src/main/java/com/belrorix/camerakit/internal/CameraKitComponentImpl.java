/*
 * Inert CameraKitComponent whose close() does nothing and whose getters return shared no-op
 * singletons for lenses, effect processing and combined processors. The NO_OP instance holds no
 * state of its own, so any instance returns the same static objects from every call.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.CameraKitComponent;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;

public final class CameraKitComponentImpl implements CameraKitComponent, Closeable {

    public static final CameraKitComponentImpl NO_OP = new CameraKitComponentImpl();
    @Override
    public final imageeffects.EffectProcessor getSessionProvider() {
        return effectProcessor;
    }
    /**
     * The getters read these when called, so the NO_OP created above still sees them
     * initialized.
     */
    public static final LensesComponent.NoOpLensesComponent lensesComponent = LensesComponent.NoOpLensesComponent.INSTANCE;
    public static final imageeffects.EffectProcessor.NoOpEffectProcessor effectProcessor = imageeffects.EffectProcessor.NoOpEffectProcessor.INSTANCE;
    public static final CombinedProcessorsImpl combinedProcessors = CombinedProcessorsImpl.INSTANCE;
    @Override
    public final void close() {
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
