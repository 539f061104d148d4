/*
 * Stateless factory that returns a new MutableState<Boolean> starting at false on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchModeOn : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
