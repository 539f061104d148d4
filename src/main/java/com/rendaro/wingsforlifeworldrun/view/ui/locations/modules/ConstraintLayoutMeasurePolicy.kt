/*
 * Measures and places the children of a ConstraintLayout. measure hands the incoming constraints,
 * layout direction, constraint set, measurables and optimization flags to the Measurer, then sizes
 * the layout from the width and height it returns. The placement block calls performLayout on that
 * same Measurer with the same measurables, so placement always follows the measure pass of this
 * call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val density: f1_2<*>,
    private val constraintHelperState: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationFlags: Int,
    private val layoutState: f1_2<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // density and layoutState are both read with their results dropped, one before
        // performMeasure and one after it.
        density.value // just to read
        val size = constraintHelperState.performMeasure(
            constraints, layoutDirection, constraintSet, measurables,
            optimizationFlags
        )

        layoutState.value // just to read

        return layout(size.width, size.height) {
            with(constraintHelperState) { performLayout(measurables) }
        }
    }
}
