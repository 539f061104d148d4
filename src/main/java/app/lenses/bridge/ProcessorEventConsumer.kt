/*
 * Narrows untyped consumer items to a processor callback and forwards each one to the callback.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Processor.ProcessorCallback] to [callback]. */
class ProcessorEventConsumer(
    private val callback: (configuration: LensesComponent.Processor.ProcessorCallback) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // Any item that is not a processor callback throws ClassCastException before the callback
        // is reached.
        callback(item as LensesComponent.Processor.ProcessorCallback)
    }

}
