package app.lenses.bridge

import common.Consumer

/** Consumes a single [List] and passes it to [callback]. */
internal class ListCallbackConsumer (
    private val callback: (item: List<*>) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        // Only the outer List type is checked; the elements are never checked.
        @Suppress("UNCHECKED_CAST") callback(item as List<*>)
    }

}
