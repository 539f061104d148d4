/*
 * Each call negates expandedState, so two calls return it to where it started, then sets dsl.d to
 * true whatever the new value is.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/** Flips [expandedState] and flags [dsl] for an update. */
internal class ToggleExpandedLambda(
    private val expandedState: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
        dsl.d = true
    }
}
