/*
 * Returns null for every item, whatever is passed in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

object AudioPackListKeyFunction : (Any?) -> Any? {
	override fun invoke(item: Any?): Any? = null
}
