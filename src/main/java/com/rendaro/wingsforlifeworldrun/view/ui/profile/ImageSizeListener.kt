package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.r_2

internal class ImageSizeListener(
    private val sizeState: MutableIntState
) : (r_2) -> Unit {
    /**
     * Example: a packed value of (300 shl 32) or 200 stores 300.
     */
    override fun invoke(coordinates: r_2) {
        // The packed size keeps the width in its upper 32 bits
        sizeState.intValue = (coordinates.a() shr 32).toInt()
    }
}
