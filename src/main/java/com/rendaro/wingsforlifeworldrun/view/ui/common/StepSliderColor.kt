/*
 * Groups the eight track and tick colors of a step slider, by active or inactive part and by
 * enabled or disabled state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.graphics.a0_2

/**
 * As a data class, it lets copy() change one entry and keep the other defaults.
 */
data class StepSliderColor(
    val activeTrackColor: ColorSource = ColorSource.SingleColor(a0_2.g),
    val inactiveTrackColor: ColorSource = ColorSource.SingleColor(a0_2.e),
    val activeTickColor: ColorSource = ColorSource.SingleColor(a0_2.f),
    val inactiveTickColor: ColorSource = ColorSource.SingleColor(a0_2.f),
    val disabledActiveTrackColor: ColorSource = ColorSource.SingleColor(a0_2.d),
    val disabledInactiveTrackColor: ColorSource = ColorSource.SingleColor(a0_2.e),
    val disabledActiveTickColor: ColorSource = ColorSource.SingleColor(a0_2.f),
    val disabledInactiveTickColor: ColorSource = ColorSource.SingleColor(a0_2.f)
)
