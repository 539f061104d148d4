package app.lenses.bridge

import common.Consumer

/** Consumes a single [Boolean] and passes it to [callback]. */
internal class BooleanConsumer(
    private val callback: (item: Boolean) -> Unit
) : Consumer<Boolean> {

    override fun accept(item: Boolean) {
        callback(item)
    }

}
