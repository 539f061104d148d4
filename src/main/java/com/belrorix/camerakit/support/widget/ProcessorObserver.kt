package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref

/**
 * Follows the lenses processor of a session: the state it reports when observed is the one it
 * starts in and is let pass ([initial] is set until then); each later state has the layout update
 * its state on the main thread.
 */
internal class ProcessorObserver(
    private val initial: Ref.BooleanRef,
    private val layout: CameraLayout,
) : (LensesComponent.Processor.ProcessorState) -> Unit {

    override fun invoke(state: LensesComponent.Processor.ProcessorState) {
        if (initial.element) {
            initial.element = false
            return
        }
        layout.post { layout.updateState() }
    }
}
