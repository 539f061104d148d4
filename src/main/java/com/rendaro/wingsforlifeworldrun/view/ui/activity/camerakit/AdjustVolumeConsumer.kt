package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import ab.a_2
import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

class AdjustVolumeConsumer(
    private val adjustVolume: LensesComponent.a_2.a_3.a_4
) : Consumer<Any> {

    override fun accept(value: Any?) {
        // A null value passes this cast, but a non-Boolean value throws ClassCastException.
        val updated = value as Boolean?
        a_2.a.a("Adjust volume to $adjustVolume success: $updated")
    }

}
