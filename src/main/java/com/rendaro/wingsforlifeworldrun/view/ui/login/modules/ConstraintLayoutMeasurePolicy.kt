/*
 * Measures and places constraint layout children by passing the constraints, layout direction and
 * constraint set to the measurer, then using its computed size and letting it place the children.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    val preMeasureState: MutableState<Unit>,
    val measureHelper: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val postMeasureState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading this state here makes Compose rerun this measure whenever the state is written.
        preMeasureState.value
        val size =
            measureHelper.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        postMeasureState.value
        return layout(size.width, size.height) {
            // Placement uses results from the performMeasure call above, so it must run after it.
            with(measureHelper) { performLayout(measurables) }
        }
    }
}
