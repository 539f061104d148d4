/*
 * Supplies a Compose measure policy that reads two states around a constraint-set measurement
 * call, sizes the layout from the pair that call returns, and runs placement through the same
 * constraint set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

/**
 * Measure policy that measures the content through [w_2] and lays it out with the measured size.
 */
class GoalSettingLayoutPolicy(
    private val startState: f1_2,
    private val constraintSet: w_2,
    private val constraintDsl: ConstraintSetForInlineDsl,
    private val layoutFlags: Int,
    private val endState: f1_2,
) : MeasurePolicy {

    /**
     * Sizing and placing are split: the size is computed now, while placement runs later inside
     * the layout block, and both steps get the same measurables list.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading the states makes the measurement observe them.
        startState.value
        // The layoutFlags and constraintDsl values are passed through unchanged, and the result is
        // destructured, so it must provide component1 and component2 for width and height.
        val (width, height) = constraintSet.f(
            constraints,
            layoutDirection,
            constraintDsl,
            measurables,
            layoutFlags,
        )
        // Read after the measurement call, so every pass reads both states in the same order.
        endState.value
        return layout(
            width = width,
            height = height,
            placementBlock = { constraintSet.g(this, measurables) },
        )
    }
}
