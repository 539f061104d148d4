package com.belrorix.camerakit.support.arcore

import android.graphics.Bitmap
import common.Consumer

/**
 * Adapts a bitmap callback to a Consumer
 */
class ArCoreBitmapConsumer(private val callback: (Bitmap) -> Unit) : Consumer<Bitmap> {
    /**
     * Each bitmap is passed unchanged to the callback, on the caller's thread.
     */
    override fun accept(bitmap: Bitmap) = callback(bitmap)
}
