/*
 * Measures a constraint-based layout through a Measurer and hands placement to a
 * DatePickerFieldLayout block built from the same Measurer and measurables. The measured size
 * becomes the layout size, with no alignment lines. Both states are read inside measure, so a
 * change to either makes Compose measure again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class DatePickerFieldMeasurePolicy(
    private val fieldState: MutableState<*>,
    private val constraintsHelper: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val flags: Int,
    private val errorState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes this measure pass observe their changes
        fieldState.value
        // The width and height this call returns are what the layout reports, so the field takes
        // whatever size the constraint set resolves to under the incoming constraints.
        val layoutSize = constraintsHelper.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables, flags,
        )
        errorState.value
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            alignmentLines = emptyMap(),
            placementBlock = DatePickerFieldLayout(constraintsHelper, measurables)
        )
    }
}
