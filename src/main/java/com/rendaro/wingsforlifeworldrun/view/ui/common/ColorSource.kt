/*
 * Describes a colour either as one flat colour or as a list of colours.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.graphics.Color

sealed class ColorSource {
    data class SingleColor(val color: Color) : ColorSource()
    data class BrushColors(val colors: List<Color>) : ColorSource()
}
