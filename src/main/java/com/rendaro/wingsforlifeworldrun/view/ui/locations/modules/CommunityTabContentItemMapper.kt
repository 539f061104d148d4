/*
 * Applies transform to items[index]; an index outside the list throws IndexOutOfBoundsException.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

class CommunityTabContentItemMapper(private val transform: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}
