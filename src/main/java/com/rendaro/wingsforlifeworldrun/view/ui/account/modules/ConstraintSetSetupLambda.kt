/*
 * Placement callback: given a placement scope, it calls the constraint set's e with that scope and
 * the measurables captured at construction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2

/** Placement step of the ConstraintLayout. */
internal class ConstraintSetSetupLambda(
    private val constraintSet: w_2,
    private val measurables: List<*>
) : Function1<b1_2.a_2, Unit> {
    override fun invoke(placementScope: b1_2.a_2) {
        constraintSet.e(placementScope, measurables)
    }
}
