package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer
import app.lenses.bridge.b0_2

class AvailableLensesConsumer(
    val lensesComponent: LensesComponent
) : Consumer<LensesComponent.d_2.c_2> {

    override fun accept(available: LensesComponent.d_2.c_2) {
        val consumer = b0_2(
            CameraLayoutNewSessionCallback(lensesComponent)
        )
        // Only the b_2 variant is forwarded, and other availability states are ignored.
        if (available is LensesComponent.d_2.c_2.b_2) {
            consumer.accept(available.a)
        }
    }
}
