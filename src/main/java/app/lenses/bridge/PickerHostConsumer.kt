/*
 * Casts each untyped item to PickerHost and forwards it; other types throw ClassCastException.
 */
package app.lenses.bridge

import common.Consumer

class PickerHostConsumer(
    private val callback: (host: PickerHost) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        callback(item as PickerHost)
    }

}
