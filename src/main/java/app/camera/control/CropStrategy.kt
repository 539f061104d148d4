package app.camera.control

import android.util.Rational

/**
 * CropStrategy to use for a given output.
 */
sealed class CropStrategy {
    /**
     * No crop.
     */
    object NoCrop : CropStrategy()

    /**
     * Center crop to the given aspect ratio.
     */
    data class Center(val aspectRatio: Rational) : CropStrategy()
}
