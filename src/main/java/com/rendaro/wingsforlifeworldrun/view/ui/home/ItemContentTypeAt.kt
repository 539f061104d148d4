/*
 * Turns a per-module content-type function into an index lookup; an out-of-range index throws.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal class ItemContentTypeAt(
    private val typeOf: (HomeModule) -> Any?,
    private val items: List<HomeModule>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
