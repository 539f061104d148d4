/*
 * Casts each untyped item to PlaybackSource and forwards it; other types throw ClassCastException.
 */
package app.lenses.bridge

import common.Consumer

class PlaybackSourceConsumer(
    private val callback: (playback: PlaybackSource) -> Unit
) : Consumer<Any> {

    override fun accept(item: Any) {
        callback(item as PlaybackSource)
    }

}
