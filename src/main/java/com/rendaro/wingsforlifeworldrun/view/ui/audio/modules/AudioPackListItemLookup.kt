/*
 * Maps a list index to a key by applying itemKeyFunction to the element at that index; an index
 * outside items throws.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

class AudioPackListItemLookup(
    private val itemKeyFunction: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = itemKeyFunction(items[index])
}
