package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref

class AppliedLensCallback(
    private val callback: (LensesComponent.Lens) -> Unit,
    private val lensRef: Ref.ObjectRef<LensesComponent.Lens?>
) : (LensesComponent.Processor.ProcessorState.Applied) -> Unit {
    /**
     * The callback runs only for a lens other than the one lensRef holds, so re-applying a lens
     * does not start it again; lensRef is updated after it.
     */
    override fun invoke(event: LensesComponent.Processor.ProcessorState.Applied) {
        val newLens = event.lens
        if (lensRef.element?.id != newLens.id) callback(newLens)
        lensRef.element = newLens
    }
}
