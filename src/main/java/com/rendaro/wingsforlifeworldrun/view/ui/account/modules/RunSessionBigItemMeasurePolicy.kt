/*
 * Measures and places the children of a constraint-based layout through a shared Measurer. Each
 * pass reads preState, has the measurer solve constraintSet under the incoming constraints with
 * optimizationFlags, reads postState, and reports the solved size. Placement is handed back to the
 * same measurer, so it depends on the result of that measure call.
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

class RunSessionBigItemMeasurePolicy(
    val preState: MutableState<*>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationFlags: Int,
    val postState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // State reads subscribe this measurement to their changes
        preState.value

        // The returned size is the solved layout size that the measurer computes within the given
        // constraints.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationFlags)

        postState.value

        return layout(size.width, size.height) {
            // performLayout places the measurables at the positions from the performMeasure call
            // above, so it must run after that call.
            with(measurer) { performLayout(measurables) }
        }
    }
}
