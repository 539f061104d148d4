package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Onboarding action handler for boolean state.
 */
internal class BooleanStateSetter(
    private val booleanState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    /**
     * Onboarding action handler.
     */
    override fun invoke(value: Boolean) {
        // Stores the value as given, so both true and false are written.
        booleanState.value = value
    }
}
