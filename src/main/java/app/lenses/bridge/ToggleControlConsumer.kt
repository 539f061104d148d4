/*
 * Casts each untyped item to ToggleControl and forwards it; other types throw ClassCastException.
 */
package app.lenses.bridge

import common.Consumer

class ToggleControlConsumer(
    private val callback: (control: ToggleControl) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        callback(item as ToggleControl)
    }

}
