/*
 * Each call inverts isOpen, from false to true and then back again, and sets constraintSet.d.
 * TopBoxScaffold also hands both of these objects to TopBoxMeasurePolicy.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips [isOpen] and marks the [ConstraintSetForInlineDsl] as changed.
 */
class TopBoxToggle(
    private val isOpen: androidx.compose.runtime.f1_2<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        isOpen.value = !isOpen.value
        constraintSet.d = true
    }
}
