package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.f1_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips the remembered state and marks the inline constraint set as changed.
 */
class HeaderToggleLambda(
    private val state: f1_2<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        // The value is read once and negated, so two calls restore the original.
        val newValue: Boolean = !state.value
        state.value = newValue
        // Set after the state write, on every call.
        constraintSet.d = true
    }
}
