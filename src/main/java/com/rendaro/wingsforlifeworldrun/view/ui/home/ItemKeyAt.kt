/*
 * Turns a per-module key function into an index lookup over items; a bad index throws.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal class ItemKeyAt(
    private val keyOf: (HomeModule) -> Any,
    private val items: List<HomeModule>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
