/*
 * Measures and places the children of a constraint-based layout by delegating both steps to a
 * Measurer. Each measure pass reads preState and then asks the measurer for a size, based on the
 * incoming constraints, the layout direction, the constraint set, the children and the revision.
 * It then reads postState and reports exactly that size. Children are placed inside the placement
 * block through performLayout on the same measurer, so placing always follows that pass's
 * measuring.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasurePolicy (
        private val preState: State<Int>,
        private val measurer: Measurer,
        private val constraintSet: ConstraintSetForInlineDsl,
        private val revision: Int,
        private val postState: State<Int>,
    ) : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            preState.value // Read so that changes to this state lead to a new measurement
            val size = measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables, revision
            )
            postState.value // Read so that changes to this state lead to a new measurement
            return layout(size.width, size.height) {
                with(measurer) { performLayout(measurables) }
            }
        }
    }
