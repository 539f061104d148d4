package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2

/**
 * Placement step of the header's ConstraintLayout: lets the measurer place the measured children.
 */
class HeaderConstraintLayoutLambda(
    private val constraintScope: w_2,
    private val measurables: List<*>,
) : Function1<b1_2.a_2, Unit> {
    override fun invoke(scope: b1_2.a_2) {
        // Forwards the placement scope and the whole measurables list unchanged.
        constraintScope.e(scope, measurables)
    }
}
