/*
 * Sizes and places a constraint-based layout by handing both steps to a Measurer. performMeasure
 * runs first and returns the layout size, and performLayout then places the same measurables
 * inside that size. The two state reads tie measurement to changes in both triggers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstrainedLayoutMeasurePolicy(
    val measureTrigger: MutableState<Int>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val revision: Int,
    val layoutTrigger: MutableState<Int>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading the state makes its changes trigger a new measurement.
        measureTrigger.value

        // revision is passed as the solver's optimization level, and the returned size is split
        // into width and height below.
        val layoutSize = with(measurer) {
            performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                optimizationLevel = revision
            )
        }

        // This read is in the measure step, outside the placement block, so a change to
        // layoutTrigger also schedules a new measure pass.
        layoutTrigger.value

        val (width, height) = layoutSize
        return layout(width, height) {
            with(measurer) {
                performLayout(measurables)
            }
        }
    }
}
