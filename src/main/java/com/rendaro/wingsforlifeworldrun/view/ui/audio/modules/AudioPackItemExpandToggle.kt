package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import kotlin.Unit

/**
 * Flips the state and marks the constraint set as dirty.
 */
class AudioPackItemExpandToggle(
    val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
        // Set after the flip so the constraint set is treated as changed and rebuilt for the new
        // expanded value.
        constraintSet.knownDirty = true
    }
}
