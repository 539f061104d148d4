package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

/**
 * Delegates measuring to constraintMeasurer with the given constraint set and places children
 * through TopBoxLayoutPlacer.
 */
internal class TopBoxMeasurePolicy(
    private val measureState: MutableState<Boolean>,
    private val constraintMeasurer: w_2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val measureLayoutModifier: Int,
    private val postMeasureState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Call the current state read. This ensures that if the remeasure has been requested,
        // layout will track it.
        measureState.value

        val layoutDirection = layoutDirection
        val (width, height) = with(constraintMeasurer) {
            f(constraints, layoutDirection, constraintSet, measurables, measureLayoutModifier)
        }

        // Call the state read. This ensures that if the post measure remeasure has been requested,
        // layout will track it.
        postMeasureState.value
        // The size returned by the measurer becomes the layout size, and placement uses the same
        // measurables.
        return layout(width, height, placementBlock = TopBoxLayoutPlacer(constraintMeasurer, measurables))
    }
}
