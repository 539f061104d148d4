/*
 * Wraps one Android Bitmap as a frame that detectors accept.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.Bitmap

internal data class BitmapFrame(
    val bitmap: Bitmap
) : FrameBase()
