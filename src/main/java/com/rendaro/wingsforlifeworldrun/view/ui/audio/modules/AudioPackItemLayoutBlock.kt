/*
 * Placement lambda for the audio pack item's layout: run inside a placement scope, it has the
 * measurer place the given measurables through performLayout.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

import kotlin.Unit

/**
 * Placement block delegating to [Measurer.performLayout].
 */
class AudioPackItemLayoutBlock(
    val measurer: Measurer,
    val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
