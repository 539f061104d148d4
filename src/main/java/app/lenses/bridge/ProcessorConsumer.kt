/*
 * Forwards each processor state from a typed consumer to the callback; unlike the untyped adapters
 * here, it needs no cast because the generic type already fixes the item type.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Processor.ProcessorState] to [callback]. */
internal class ProcessorConsumer(
    private val callback: (lensState: LensesComponent.Processor.ProcessorState) -> Unit
) : Consumer<LensesComponent.Processor.ProcessorState> {

    override fun accept(item: LensesComponent.Processor.ProcessorState) {
        callback(item)
    }

}
