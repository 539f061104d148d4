package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Onboarding action handler for boolean state 2.
 */
internal class BooleanStateSetter2(
    private val booleanState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    /**
     * Onboarding action handler.
     */
    override fun invoke(value: Boolean) {
        // Writes the value unchanged, whether it is true or false.
        booleanState.value = value
    }
}
