/*
 * Function object that ignores its argument and always returns null; a single INSTANCE is shared.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

class SearchTeamsNullKeyLambda : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = SearchTeamsNullKeyLambda()
    }
}
