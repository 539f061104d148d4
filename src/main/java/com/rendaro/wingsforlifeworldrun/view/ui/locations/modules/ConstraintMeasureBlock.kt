/*
 * Forwards a placement scope and the stored measurables to scope.e. The cast to List<Nothing> is
 * unchecked because generics are erased, so element types are not verified here.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2

class ConstraintMeasureBlock(
    private val scope: w_2,
    private val measurables: List<*>,
) : Function1<b1_2.a_2, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(placementScope: b1_2.a_2) {
        scope.e(placementScope, measurables as List<Nothing>)
    }
}
