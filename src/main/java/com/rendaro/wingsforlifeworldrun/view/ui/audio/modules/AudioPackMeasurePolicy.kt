/*
 * Measures a constraint layout's children by passing the incoming constraints, layout direction,
 * inline constraint set and children to a Measurer, then reports a layout at the size it returns.
 * Placement goes to a block built from the same Measurer and the same children list.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Measure policy responsible of measuring and laying out the [ConstraintLayout].
 */
class AudioPackMeasurePolicy(
    val measurerState: State<*>,
    val helper: Measurer,
    val state: ConstraintSetForInlineDsl,
    val measurerIndex: Int,
    val densityIndex: State<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The value is discarded; reading a State inside measure makes Compose rerun this pass
        // whenever that state changes.
        this@AudioPackMeasurePolicy.measurerState.value
        val size = this@AudioPackMeasurePolicy.helper.performMeasure(
            constraints,
            layoutDirection,
            this@AudioPackMeasurePolicy.state,
            measurables,
            this@AudioPackMeasurePolicy.measurerIndex,
        )
        // Read for the same reason, after the size is computed.
        this@AudioPackMeasurePolicy.densityIndex.value
        return layout(
            size.width,
            size.height,
            placementBlock = AudioPackItemContentConstraintLayout(this@AudioPackMeasurePolicy.helper, measurables),
        )
    }
}
