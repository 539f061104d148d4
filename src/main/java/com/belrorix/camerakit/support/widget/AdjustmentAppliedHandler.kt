/*
 * Takes an applied-adjustment result and wraps it in an AdjustmentApplier runnable. It records
 * that runnable in the shared reference and then posts it to the slider view's handler.
 */
package com.belrorix.camerakit.support.widget

import imageeffects.EffectProcessor.Adjustment.AdjustmentController
import imageeffects.EffectProcessor.EffectRenderer.ApplyResult.Applied

import kotlin.jvm.internal.Ref

internal class AdjustmentAppliedHandler(
    private val pendingRunnable: Ref.ObjectRef<Runnable>,
    private val behavior: AdjustmentSliderView,
    private val adjustmentRef: Ref.ObjectRef<AdjustmentController>,
    private val onValueChanged: (Float, AdjustmentController) -> Unit
) : (Applied) -> Unit {
    override fun invoke(appliedAdjustment: Applied) {
        val runnable = AdjustmentApplier(
            adjustmentRef, appliedAdjustment,
            onValueChanged, behavior
        )
        // The runnable is stored before posting, so the reference already names it before it runs.
        pendingRunnable.element = runnable
        behavior.handler.post(runnable)
    }
}
