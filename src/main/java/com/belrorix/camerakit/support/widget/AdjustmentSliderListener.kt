/*
 * Stores each new slider value on the view and forwards it, along with the current controller, to
 * the change callback.
 */
package com.belrorix.camerakit.support.widget

import imageeffects.EffectProcessor.Adjustment.AdjustmentController

import kotlin.jvm.internal.Ref

internal class AdjustmentSliderListener(
    private val behavior: AdjustmentSliderView,
    private val adjustmentRef: Ref.ObjectRef<AdjustmentController>,
    private val onValueChanged: (Float, AdjustmentController) -> Unit
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        behavior.sliderValue = value
        // While no controller has been set, the value is stored but not forwarded.
        adjustmentRef.element?.let { onValueChanged(value, it) }
    }
}
