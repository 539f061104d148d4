/*
 * Produces a new mutable String state holding an empty string on each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.mutableStateOf

internal object SearchQueryState : () -> Any? {
    override fun invoke(): Any? = mutableStateOf("")
}
