/*
 * When the Boolean arrives, builds one CameraAdjustmentRunnable, posts it to the camera layout's
 * message queue, and also passes that same runnable to the layout's onSession hook inside a
 * FilterCollector.
 */
package com.belrorix.camerakit.support.widget

import common.Consumer

class AdjustmentConsumer2(
    val cameraLayout: CameraLayout,
    val adjustmentBehavior: AdjustmentSliderView,
    val adjustment: w8.b_2.a_2,
    val adjustmentProcessor: w8.b_2.c_2,
    val adjustmentUpdater: (w8.b_2.a_2?, w8.b_2.a_2.a_3?) -> Unit,
    val cameraControlToggleLayout: CameraControlToggleLayout
) : Consumer<Boolean> {

    override fun accept(enabled: Boolean?) {
        CameraAdjustmentRunnable(
            enabled,
            cameraLayout,
            adjustmentBehavior,
            adjustment,
            adjustmentProcessor,
            adjustmentUpdater,
            cameraControlToggleLayout
        ).also(cameraLayout::post).also { runnable ->
            cameraLayout.onSession(
                FilterCollector(
                    cameraLayout,
                    runnable
                )
            )
        }
    }
}
