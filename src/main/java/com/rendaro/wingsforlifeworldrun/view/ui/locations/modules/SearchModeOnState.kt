/*
 * Returns a new mutable Boolean state, initially false, on every invocation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.mutableStateOf

internal object SearchModeOnState : () -> Any? {
    override fun invoke(): Any? = mutableStateOf(false)
}
