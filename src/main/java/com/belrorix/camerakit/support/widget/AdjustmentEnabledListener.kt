/*
 * Reacts to an adjustment being toggled. Enabling asks the renderer to apply the adjustment and
 * passes the result to an AdjustmentConsumer built from the same shared references and callback.
 * Disabling asks the renderer to apply the adjustment's default.
 */
package com.belrorix.camerakit.support.widget

import imageeffects.EffectProcessor.Adjustment
import imageeffects.EffectProcessor.Adjustment.AdjustmentController
import imageeffects.EffectProcessor.EffectRenderer

import kotlin.jvm.internal.Ref

internal class AdjustmentEnabledListener(
    private val controller: EffectRenderer,
    private val adjustment: Adjustment,
    private val pendingRunnable: Ref.ObjectRef<Runnable>,
    private val behavior: AdjustmentSliderView,
    private val adjustmentRef: Ref.ObjectRef<AdjustmentController>,
    private val onValueChanged: (Float, AdjustmentController) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            controller.applyAdjustment(
                adjustment,
                AdjustmentConsumer(
                    pendingRunnable,
                    behavior,
                    adjustmentRef,
                    onValueChanged
                )
            )
        } else {
            // This path creates no consumer, so this listener neither posts a runnable nor changes
            // the shared references.
            controller.applyDefault(adjustment)
        }
    }
}
