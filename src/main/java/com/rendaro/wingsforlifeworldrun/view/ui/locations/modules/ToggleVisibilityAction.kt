/*
 * Flips the boolean in visibleState and then sets constraintSet.d to true. Each call toggles
 * again, so two calls restore the original visibility value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleVisibilityAction(
    private val visibleState: f1_2<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = !visibleState.value
        constraintSet.d = true
    }
}
