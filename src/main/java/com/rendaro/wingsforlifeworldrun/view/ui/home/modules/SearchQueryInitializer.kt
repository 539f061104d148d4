/*
 * Supplies a new mutable state holding an empty string on every invocation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.mutableStateOf

internal object SearchQueryInitializer : Function0<Any> {
    override fun invoke(): Any {
        return mutableStateOf("")
    }
}
