package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref
import common.Consumer

class LensAppliedRunnable(
    private val event: LensesComponent.Processor.b_2,
    private val reApplyLensWithVendorData: (LensesComponent.Processor.b_2.a_2) -> Unit,
    private val appliedLens: Ref.ObjectRef<LensesComponent.Processor.b_2.a_2?>
) : Runnable {

    // Dispatches the processor event to the handler matching its type
    override fun run() {
        val onApplied = Consumer<LensesComponent.Processor.b_2.a_2> { applied ->
            reApplyLensWithVendorData(applied)
            // The re-apply callback runs before the ref is updated, so during that call
            // appliedLens still holds the previous lens.
            appliedLens.element = applied
        }
        if (event is LensesComponent.Processor.b_2.a_2) {
            onApplied.accept(event)
        }

        val onIdle = Consumer<LensesComponent.Processor.b_2.c_2> {
            // An idle event clears the ref. Events of any other type leave it unchanged.
            appliedLens.element = null
        }
        if (event is LensesComponent.Processor.b_2.c_2) {
            onIdle.accept(event)
        }
    }

}
