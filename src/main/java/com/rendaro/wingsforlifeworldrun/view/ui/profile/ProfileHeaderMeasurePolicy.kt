/*
 * Measure policy for the profile header. Each pass reads the values of heightState and
 * scrollState. It then hands the constraints, layout direction, dsl, measurables and changedFlags
 * to constraintSet in a single call. The layout is sized from the Long that call returns, and
 * placement is delegated to a UserProfileHeaderPlacement built from the same constraintSet and
 * measurables.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.q_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

internal class ProfileHeaderMeasurePolicy(
    val heightState: f1_2<*>,
    val constraintSet: w_2,
    val dsl: ConstraintSetForInlineDsl,
    val changedFlags: Int,
    val scrollState: f1_2<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        heightState.value
        // p packs the whole size into one Long; for p = (360L shl 32) or 200L, the width taken
        // below is 360.
        val p = constraintSet.f(constraints, layoutDirection, dsl, measurables, changedFlags)
        scrollState.value
        // Width is packed in the upper 32 bits of the measured size
        return layout(
            (p shr 32).toInt(),
            q_2.c(p),
            placementBlock = UserProfileHeaderPlacement(constraintSet, measurables)
        )
    }
}
