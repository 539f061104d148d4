package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class ImageSizeListener(
    private val sizeState: MutableIntState
) : (IntSize) -> Unit {
    /**
     * Example: a size of 300 x 200 stores 300.
     */
    override fun invoke(coordinates: IntSize) {
        // Only the width is kept
        sizeState.intValue = coordinates.width
    }
}
