/*
 * Processor callback that asks for input frames to be rotated by the screen orientation; onReady
 * does nothing and the rotation behavior is fixed.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class ScreenOrientationRotationProvider implements LensesComponent.Processor.ProcessorCallback {

    public final LensesComponent.Processor.InputFrameRotationBehavior rotationBehavior = LensesComponent.Processor.InputFrameRotationBehavior.USE_SCREEN_ORIENTATION;

    @Override
    public final void onReady() {
    }

    @Override
    public final LensesComponent.Processor.InputFrameRotationBehavior getRotationBehavior() {
        return rotationBehavior;
    }
}
