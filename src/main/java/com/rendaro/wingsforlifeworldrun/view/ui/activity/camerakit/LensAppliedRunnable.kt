package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref
import common.Consumer

class LensAppliedRunnable(
    private val event: LensesComponent.Processor.ProcessorState,
    private val reApplyLensWithVendorData: (LensesComponent.Processor.ProcessorState.Applied) -> Unit,
    private val appliedLens: Ref.ObjectRef<LensesComponent.Processor.ProcessorState.Applied?>
) : Runnable {

    // Dispatches the processor event to the handler matching its type
    override fun run() {
        val onApplied = Consumer<LensesComponent.Processor.ProcessorState.Applied> { applied ->
            // The re-apply callback runs only for a lens other than the one appliedLens holds,
            // so re-applying a lens does not start it again; the ref is updated after it.
            if (appliedLens.element?.lens?.id != applied.lens.id) reApplyLensWithVendorData(applied)
            appliedLens.element = applied
        }
        if (event is LensesComponent.Processor.ProcessorState.Applied) {
            onApplied.accept(event)
        }

        val onIdle = Consumer<LensesComponent.Processor.ProcessorState.IdleProcessorState> {
            // An idle event clears the ref. Events of any other type leave it unchanged.
            appliedLens.element = null
        }
        if (event is LensesComponent.Processor.ProcessorState.IdleProcessorState) {
            onIdle.accept(event)
        }
    }

}
