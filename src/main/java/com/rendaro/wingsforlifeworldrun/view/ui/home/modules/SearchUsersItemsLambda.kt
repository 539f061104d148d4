/*
 * Turns an index into the list element at that position and returns what itemContent gives for
 * that element.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

class SearchUsersItemsLambda(
    private val itemContent: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return itemContent(items[index])
    }
}
