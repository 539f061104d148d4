/*
 * Receives the boolean outcome of a volume adjustment and only logs it, together with the
 * requested volume value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer
import timber.log.Timber

class AdjustVolumeConsumer(
    private val adjustVolume: LensesComponent.AdjustmentHandler.Adjustment.Volume
) : Consumer<Boolean> {

    override fun accept(value: Boolean) {
        Timber.d("Adjust volume to $adjustVolume success: $value")
    }

}
