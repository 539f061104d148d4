package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * initial focus state of the search field: not focused
 */
private object SearchFocusedStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call returns a new state object, starting unfocused.
        return mutableStateOf(false)
    }
}
