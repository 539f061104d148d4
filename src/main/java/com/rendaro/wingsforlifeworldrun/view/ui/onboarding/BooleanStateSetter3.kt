package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Onboarding action handler for boolean state 3.
 */
internal class BooleanStateSetter3(
    private val booleanState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    /**
     * Onboarding action handler.
     */
    override fun invoke(value: Boolean) {
        // Passes the given value straight into the state, true or false.
        booleanState.value = value
    }
}
