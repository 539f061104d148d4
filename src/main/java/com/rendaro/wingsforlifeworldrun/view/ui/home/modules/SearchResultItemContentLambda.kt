/*
 * Adapts an index callback: the argument is cast to Number and selects the entry of items that
 * itemContent maps.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

class SearchResultItemContentLambda(
    private val itemContent: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val it = (obj as Number).toInt()
        return itemContent(items[it])
    }
}
