package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2

/**
 * Measure policy of the constraint layout used by the countdown display.
 */
class CountdownDisplayMeasurePolicy(
  val state: State<*>,
  val measurer: w_2,
  val constraintSet: ConstraintSetForInlineDsl,
  val optimizationFlags: Int,
  val secondState: State<*>
) : MeasurePolicy {

  /**
   * Sizes the layout from the measurer's result and lets the measurer place the children. Both
   * states are read here, so a change to either causes a new measurement.
   */
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    // Read so that changes of the state trigger a new measurement.
    state.value

    val layoutSize =
      measurer.f(constraints, layoutDirection, constraintSet, measurables, optimizationFlags)

    // Also read, after measuring, so a change to this state triggers a new measurement as well.
    secondState.value

    // The layout takes exactly the width and height returned above.
    return layout(layoutSize.width, layoutSize.height) {
      with(measurer) { performLayout(measurables) }
    }
  }
}
