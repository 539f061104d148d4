/*
 * Narrows untyped consumer items to the applied processor state and forwards each synchronously.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Processor.ProcessorState.Applied] to [callback]. */
internal class ProcessorItemConsumer(
    private val callback: (state: LensesComponent.Processor.ProcessorState.Applied) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // Only the applied subtype passes; other processor states or items throw
        // ClassCastException.
        callback(item as LensesComponent.Processor.ProcessorState.Applied)
    }

}
