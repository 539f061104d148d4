package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref

class AppliedLensCallback(
    private val callback: (LensesComponent.Lens) -> Unit,
    private val lensRef: Ref.ObjectRef<LensesComponent.Lens?>
) : (LensesComponent.Processor.ProcessorState.Applied) -> Unit {
    /**
     * The callback runs before the reference is updated, so during the callback lensRef still
     * holds the previous lens.
     */
    override fun invoke(event: LensesComponent.Processor.ProcessorState.Applied) {
        val newLens = event.lens
        callback(newLens)
        lensRef.element = newLens
    }
}
