/*
 * Implements a MeasurePolicy that sizes its children through a ConstraintLayout measurer and the
 * given constraint set. measure reads preMeasureState, asks measurer.f for a size packed into one
 * Long, and then reads postMeasureState. It then unpacks width and height and passes the same
 * measurer and measurables to OnboardingRunScreenKtOnboardingRunScreenConstraintLayout2Block for
 * placement.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.compose.runtime.f1_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.q_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

class OnboardingRunConstraintMeasurePolicy(
    val preMeasureState: f1_2,
    val measurer: w_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val measureFlags: Int,
    val postMeasureState: f1_2
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states ties this measurement to their changes.
        preMeasureState.value

        val layoutSize =
            measurer.f(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                measureFlags
            )

        postMeasureState.value

        // Width is the upper 32 bits of layoutSize, and the height is taken from the same value
        // with q_2.c. Both must therefore come from the one measurer.f result.
        return layout(
            (layoutSize shr 32).toInt(),
            q_2.c(layoutSize),
            placementBlock = OnboardingRunScreenKtOnboardingRunScreenConstraintLayout2Block(
                measurer = measurer,
                measurables = measurables
            )
        )
    }
}
