/*
 * Measures a constraint-based layout: the measurer receives the incoming constraints, layout
 * direction, constraint set, children and measureFlags, and the size it returns becomes this
 * layout's size. firstState is read before that call and secondState after it. Placement is handed
 * to registrationDataRowLayout with the same measurer and children, so it depends on this
 * measurement having run first.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

class ConstraintLayoutMeasurePolicy2(
    val firstState: f1_2<*>,
    val measurer: w_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val measureFlags: Int,
    val secondState: f1_2<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        firstState.value // observe
        val size = measurer.f(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            measureFlags,
        )
        secondState.value // observe
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = registrationDataRowLayout(measurer, measurables),
        )
    }
}
