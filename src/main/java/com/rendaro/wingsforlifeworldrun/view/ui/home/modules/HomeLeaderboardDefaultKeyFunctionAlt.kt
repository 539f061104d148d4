/*
 * Key function that returns null for any item it is given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal object HomeLeaderboardDefaultKeyFunctionAlt : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
