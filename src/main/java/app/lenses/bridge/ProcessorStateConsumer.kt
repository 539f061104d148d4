package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Processor.b_2.c_2] to [callback]. */
internal class ProcessorStateConsumer(
    private val callback: (state: LensesComponent.Processor.b_2.c_2) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // The cast fails with ClassCastException on any other payload type.
        callback(item as LensesComponent.Processor.b_2.c_2)
    }

}
