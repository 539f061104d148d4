/*
 * Measures a constraint layout by passing the incoming constraints, the scope's layout direction,
 * the constraint set, the measurables and the optimization flags to constraintMeasurer.f. It then
 * splits the returned Long into a width and a height and passes both to o0_2.b1 together with a
 * placement object. Both state holders are read only for their values, which are discarded.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.m0_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.unit.q_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

class ConstraintLayoutMeasurePolicy(
    val layoutPassState: f1_2<*>,
    val constraintMeasurer: w_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationFlags: Int,
    val sizeTrigger: f1_2<*>
) : m0_2 {
    override fun d(
        scope: o0_2,
        measurables: List<*>,
        constraints: Long
    ): n0_2 {

        // Reading the state subscribes this measure pass to its changes
        layoutPassState.value

        val measureResult = constraintMeasurer.f(
            constraints,
            scope.layoutDirection,
            constraintSet,
            measurables,
            optimizationFlags
        )
        // Packed size: width in the high 32 bits
        val width = (measureResult shr 32).toInt()
        val height = q_2.c(measureResult)

        // Read after measuring and, like layoutPassState, only its value is taken and nothing is
        // kept.
        sizeTrigger.value

        // The placement object gets the same measurer and measurables list that produced the size.
        return o0_2.b1(
            scope,
            width,
            height,
            `PartnerScreenKt$PartnerScreen$2$invoke$lambda$3$$inlined$ConstraintLayout$2$1`(constraintMeasurer, measurables)
        )
    }
}
