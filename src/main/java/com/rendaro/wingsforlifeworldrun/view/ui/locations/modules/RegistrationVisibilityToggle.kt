/*
 * A click handler that flips the Boolean in `visibilityState` and then sets `dsl.d` to true. Two
 * calls therefore restore the original Boolean.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RegistrationVisibilityToggle(
    private val visibilityState: f1_2<Boolean>,
    private val dsl: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
        dsl.d = true
    }

}
