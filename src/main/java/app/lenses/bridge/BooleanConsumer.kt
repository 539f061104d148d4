package app.lenses.bridge

import common.Consumer

/** Consumes a single [Boolean] and passes it to [callback]. */
internal class BooleanConsumer(
    private val callback: (item: Boolean) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // The payload is unboxed to Boolean, and any other type throws ClassCastException.
        callback(item as Boolean)
    }

}
