package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Processor.ProcessorState] to [callback]. */
internal class ProcessorConsumer(
    private val callback: (lensState: LensesComponent.Processor.ProcessorState) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // The cast fails with ClassCastException on any other payload type.
        callback(item as LensesComponent.Processor.ProcessorState)
    }

}
