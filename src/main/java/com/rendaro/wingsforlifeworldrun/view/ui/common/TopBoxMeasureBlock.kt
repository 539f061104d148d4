/*
 * Placement step: invoke hands the placement scope, together with the same measurables list the
 * object was built with, to scope.e.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Places the measured children through the measurer.
 */
class TopBoxMeasureBlock(
    private val scope: androidx.constraintlayout.compose.w_2,
    private val measurables: List<*>,
) : (androidx.compose.ui.layout.b1_2.a_2) -> Unit {
    override fun invoke(placementScope: androidx.compose.ui.layout.b1_2.a_2) {
        scope.e(placementScope, measurables)
    }
}
