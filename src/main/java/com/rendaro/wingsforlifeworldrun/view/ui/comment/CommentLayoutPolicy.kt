/*
 * Measures the comment's children with constraintMeasurer and sizes the layout to the result.
 * Placement is handed to CommentMeasureBlock with the same measurer and measurables.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

// Layout Policy Class
class CommentLayoutPolicy(
    val recomposeTrigger: MutableState<Unit>,
    val constraintMeasurer: w_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val layoutFlags: Int,
    val expandedState: MutableState<Boolean>
) : MeasurePolicy {
    /**
     * Both state values are read inside measure, so Compose records them and measures again when
     * either gets a new value. expandedState is read after the measuring call, but it is still
     * inside this pass, so it still counts.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Access recomposeTrigger.value to trigger layout recalculation when it changes
        recomposeTrigger.value
        // The current layoutDirection and layoutFlags are passed through unchanged. The returned
        // width and height become this layout's size.
        val layoutSize = constraintMeasurer.f(
            constraints, layoutDirection, constraintSet, measurables, layoutFlags
        )

        // Read expandedState so the layout is measured again when it changes
        expandedState.value

        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = CommentMeasureBlock(constraintMeasurer, measurables)
        )
    }
}
