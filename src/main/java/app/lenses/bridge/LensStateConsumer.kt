package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.d_2.c_2] to [callback]. */
internal class LensStateConsumer(
    private val callback: (lensSelection: LensesComponent.d_2.c_2) -> Unit
) : Consumer<Any> {
    override fun accept(item: Any) {
        // A wrong payload type throws ClassCastException before the callback runs.
        callback(item as LensesComponent.d_2.c_2)
    }
}
