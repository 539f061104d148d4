/*
 * Measures a constraint-based layout by handing the incoming constraints, layout direction,
 * constraint set, children and section count to the solver's f, then sizing the layout to the
 * width and height it returns. Placement is left to MessagesScreenConstraintLayoutLambda, which
 * gets the same solver and children.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

class ConstraintMeasurePolicy(
    private val headerState: MutableState<Int>,
    private val constraintSolver: w_2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val sectionCount: Int,
    private val trailingState: MutableState<Int>,
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states ties this measurement to their changes
        headerState.value
        val measured = constraintSolver.f(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            sectionCount
        )
        trailingState.value
        // The placement lambda runs after measure returns, in the placement pass, and receives the
        // same solver instance that f was just called on with these measurables.
        return layout(
            measured.width,
            measured.height,
            MessagesScreenConstraintLayoutLambda(constraintSolver, measurables)
        )
    }
}
