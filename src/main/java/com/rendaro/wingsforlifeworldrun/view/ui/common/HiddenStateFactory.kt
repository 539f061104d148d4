package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * initial state of the password field's hidden flag: the password starts hidden
 */
private object HiddenStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // true means hidden, so a new password field starts masked.
        return mutableStateOf(true)
    }
}
