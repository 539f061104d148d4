/*
 * Narrows untyped consumer items to a prefetcher status and forwards each synchronously.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each Prefetcher status to [callback]. */
class PrefetchStatusConsumer(
    private val callback: (status: LensesComponent.Prefetcher.Status) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // Any other item type throws ClassCastException here.
        callback(item as LensesComponent.Prefetcher.Status)
    }

}
