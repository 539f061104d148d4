/*
 * Key function that returns null for every item, whatever its value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal object HomeLeaderboardDefaultKeyFunction : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
