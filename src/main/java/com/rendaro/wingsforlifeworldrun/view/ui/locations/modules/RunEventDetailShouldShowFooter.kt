package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial value of the "show footer" state: hidden.
internal object ShouldShowFooterInitialState : () -> MutableState<Boolean> {
    /**
     * Each call creates a new state, so every caller gets its own flag.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
