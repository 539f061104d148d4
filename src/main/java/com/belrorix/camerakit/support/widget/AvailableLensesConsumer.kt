/*
 * Receives lens selection updates and passes the lens list of a SomeLenses selection to a
 * ListCallbackConsumer wrapping a CameraLayoutNewSessionCallback. A new consumer is built on every
 * call, even when nothing is forwarded.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer
import app.lenses.bridge.ListCallbackConsumer

class AvailableLensesConsumer(
    val lensesComponent: LensesComponent
) : Consumer<LensesComponent.LensGroups.LensSelection> {

    override fun accept(available: LensesComponent.LensGroups.LensSelection) {
        val consumer = ListCallbackConsumer(
            CameraLayoutNewSessionCallback(lensesComponent)
        )
        // Only the SomeLenses variant is forwarded, and other availability states are ignored.
        if (available is LensesComponent.LensGroups.LensSelection.SomeLenses) {
            consumer.accept(available.lenses)
        }
    }
}
