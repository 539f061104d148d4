/*
 * Narrows untyped consumer items to a lens selection and forwards each one synchronously to the
 * callback.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.LensGroups.LensSelection] to [callback]. */
internal class LensStateConsumer(
    private val callback: (lensSelection: LensesComponent.LensGroups.LensSelection) -> Unit
) : Consumer<Any> {
    override fun accept(item: Any) {
        // An item that is not a lens selection throws ClassCastException before the callback runs.
        callback(item as LensesComponent.LensGroups.LensSelection)
    }
}
