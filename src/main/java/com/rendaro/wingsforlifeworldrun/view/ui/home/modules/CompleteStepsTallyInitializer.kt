/*
 * Factory for a MutableState starting at 0. The shared instance lets callers pass one lambda
 * object every time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class CompleteStepsTallyInitializer : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
    companion object {
        val instance: CompleteStepsTallyInitializer = CompleteStepsTallyInitializer()
    }
}
