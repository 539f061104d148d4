/*
 * Supplies initial state for a password field: every call returns a fresh MutableState that starts
 * at true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class HiddenPasswordState :  () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
