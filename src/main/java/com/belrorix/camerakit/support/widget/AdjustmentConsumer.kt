/*
 * Filters incoming results so that only the applied-adjustment subtype reaches an
 * AdjustmentCallback. The callback is built from this consumer's shared references and updater and
 * wrapped in w8.f_2.
 */
package com.belrorix.camerakit.support.widget

import kotlin.jvm.internal.Ref
import common.Consumer

class AdjustmentConsumer(
    private val runnableRef: Ref.ObjectRef<Runnable?>,
    private val cameraAdjustmentBehavior: AdjustmentSliderView,
    private val adjustmentControllerRef: Ref.ObjectRef<w8.b_2.a_2.a_3?>,
    private val adjustmentPropertyUpdater: (Any?, w8.b_2.a_2.a_3) -> Unit
) : Consumer<w8.b_2.c_2.c_3>  {

    override fun accept(result: w8.b_2.c_2.c_3)  {
        // The wrapper is built on every call, including calls whose result is then ignored.
        val consumerAdapter = w8.f_2(
            AdjustmentCallback(
                runnableRef,
                cameraAdjustmentBehavior,
                adjustmentControllerRef,
                adjustmentPropertyUpdater
            )
        )
        // Any other result subtype is dropped without further action.
        if (result is w8.b_2.c_2.c_3.a_2) {
            consumerAdapter.accept(result)
        }
    }

}
