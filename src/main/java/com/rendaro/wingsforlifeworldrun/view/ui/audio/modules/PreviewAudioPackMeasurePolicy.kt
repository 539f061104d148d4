/*
 * Follows the same measure steps as AudioPackMeasurePolicy and differs only in the placement
 * block, which here is PreviewAudioPackConstraintLayout. The Measurer computes the size from the
 * constraints, layout direction, constraint set and children, and that size is used as-is for the
 * layout.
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
class PreviewAudioPackMeasurePolicy(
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
        // Only the read matters: it ties this state to the measure pass, so a new value triggers
        // remeasurement.
        this@PreviewAudioPackMeasurePolicy.measurerState.value
        val size = this@PreviewAudioPackMeasurePolicy.helper.performMeasure(
            constraints,
            layoutDirection,
            this@PreviewAudioPackMeasurePolicy.state,
            measurables,
            this@PreviewAudioPackMeasurePolicy.measurerIndex,
        )
        // Same invalidation-only read, done once the size is known.
        this@PreviewAudioPackMeasurePolicy.densityIndex.value
        return layout(
            size.width,
            size.height,
            placementBlock = PreviewAudioPackConstraintLayout(this@PreviewAudioPackMeasurePolicy.helper, measurables),
        )
    }
}
