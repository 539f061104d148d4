package com.belrorix.camerakit.support.widget

import app.lenses.bridge.BooleanConsumer
import com.belrorix.camerakit.internal.SharedState
import com.belrorix.camerakit.lenses.LensesComponent

/** Applies the first of the lenses it is given through the lenses component's processor. */
internal class CameraLayoutNewSessionCallback(
    private val lensesComponent: LensesComponent,
) : (List<*>) -> Unit {

    override fun invoke(lenses: List<*>) {
        val lens = lenses.firstOrNull() as? LensesComponent.Lens ?: return
        lensesComponent.processor.loadLens(lens, BooleanConsumer { applied ->
            SharedState.lock.debug("CameraLayout", "Applied lens [$lens]: $applied")
        })
    }
}
