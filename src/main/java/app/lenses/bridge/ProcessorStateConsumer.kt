/*
 * Narrows untyped consumer items to the idle processor state and forwards each one synchronously.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Processor.ProcessorState.IdleProcessorState] to [callback]. */
internal class ProcessorStateConsumer(
    private val callback: (state: LensesComponent.Processor.ProcessorState.IdleProcessorState) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // Only the idle subtype passes this cast; any other processor state throws
        // ClassCastException.
        callback(item as LensesComponent.Processor.ProcessorState.IdleProcessorState)
    }

}
