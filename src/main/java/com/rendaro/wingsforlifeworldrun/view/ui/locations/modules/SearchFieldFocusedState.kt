/*
 * Each call creates a fresh mutable Boolean state starting at false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.mutableStateOf

internal object SearchFieldFocusedState : () -> Any {
    override fun invoke() = mutableStateOf(false)
}
