/*
 * Casts each untyped item to FlagControl and forwards it; other types throw ClassCastException.
 */
package app.lenses.bridge

import common.Consumer

class FlagControlConsumer(
    private val callback: (control: FlagControl) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        callback(item as FlagControl)
    }

}
