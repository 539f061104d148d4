package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import java.io.Closeable

// Marks the owner inactive before closing the wrapped bar color change
internal class BarColorRestorer(
    private val owner: FlashColorController,
    private val changeBarColors: Closeable
) : Closeable {

    override fun close() {
        // active is cleared first, so it is already false if the wrapped close throws.
        owner.active = false
        changeBarColors.close()
    }

}
