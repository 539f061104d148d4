/*
 * Turns a per-item key function into an index lookup: it fetches the item at index and returns
 * what keyFunction gives for it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal class HomeLeaderboardItemByIndex(
    private val keyFunction: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the bounds of items throws from List.get.
        return keyFunction.invoke(items.get(index))
    }
}
