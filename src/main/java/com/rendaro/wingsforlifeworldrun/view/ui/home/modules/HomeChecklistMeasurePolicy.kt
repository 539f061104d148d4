/*
 * Measures the home checklist with constraintHelper.f, using the given constraints, layout
 * direction, constraint set, measurables and index. It then returns a result sized from the
 * returned Long, whose placement block calls placeHomeChecklist with that same helper and
 * measurables.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.m0_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.unit.q_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

class HomeChecklistMeasurePolicy(
    val layoutState: f1_2<*>,
    val constraintHelper: w_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val constraintSetIndex: Int,
    val observedState: f1_2<*>
) : m0_2 {

    override fun d(
        measureScope: o0_2,
        measurables: List<*>,
        constraints: Long
    ): n0_2 {
        // read only for its side effect; the value is unused
        layoutState.value
        val result: Long = constraintHelper.f(
            constraints,
            measureScope.layoutDirection,
            constraintSet,
            measurables,
            constraintSetIndex,
        )
        // read only for its side effect; the value is unused
        observedState.value
        // Only the top 32 bits of result feed the Int argument, for example 0x000000C8000000FA
        // shifts to 200, and q_2.c receives the whole Long.
        return o0_2.b1(
            measureScope,
            (result shr 32).toInt(),
            q_2.c(result),
        ) {
            // This is the same constraintHelper instance that f was called on above, so measuring
            // and placing both go through one helper object.
            placeHomeChecklist(constraintHelper, measurables)
        }
    }
}
