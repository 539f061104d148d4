/*
 * A key function that returns null for every item it is given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

object CommunityTabContentItemKeyNull : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
