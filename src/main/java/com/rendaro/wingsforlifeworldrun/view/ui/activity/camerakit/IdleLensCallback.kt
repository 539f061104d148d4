/*
 * Clears the shared applied-lens reference when the lens processor goes idle, so a later Applied
 * event, even for the same lens, counts as new.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref

class IdleLensCallback(
    private val lensRef: Ref.ObjectRef<LensesComponent.Lens?>
) : (
    LensesComponent.Processor.ProcessorState.IdleProcessorState,
    ) -> Unit {
    override fun invoke(it: LensesComponent.Processor.ProcessorState.IdleProcessorState) {
        lensRef.element = null
    }
}
