/*
 * Turns a camera output size into a preview size: rotateSize swaps the dimensions for quarter
 * turns, and fitToDisplay builds on it by reading the default display's pixel metrics and scaling
 * that display shape to the rotated size's area.
 */
package app.camera.control

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import kotlin.math.sqrt

/**
 * Rotates the size and, when enabled, fits it to the display size, keeping
 * the display's aspect ratio with dimensions rounded down to multiples of 4.
 */
fun Size.fitToDisplay(
    rotationDegrees: Int,
    enabled: Boolean,
    context: Context?,
): Size {
    val rotatedSize = rotateSize(rotationDegrees)
    if (!enabled || context == null) {
        return rotatedSize
    }
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val displaySize = windowManager?.defaultDisplay?.let { display ->
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        Size(metrics.widthPixels, metrics.heightPixels)
    }
    return if (displaySize != null) {
        val stretchedArea = (rotatedSize.width * rotatedSize.height).toDouble()
        val desktopArea = (displaySize.width * displaySize.height).toDouble()
        // A display with fewer pixels than the rotated size is returned unscaled.
        if (desktopArea < stretchedArea) {
            displaySize
        } else {
            // Example: rotated 1080x1920 (area 2073600) on a 1440x2560 display gives sqrt(0.5625)
            // = 0.75, so 1080x1920.
            val scaleFactor = sqrt(stretchedArea / desktopArea)
            val newWidth = ((displaySize.width * scaleFactor).toInt() / 4) * 4
            val newHeight = ((displaySize.height * scaleFactor).toInt() / 4) * 4
            Size(newWidth, newHeight)
        }
    } else {
        // Falls back when no window manager or default display is available.
        rotatedSize
    }
}

fun Size.rotateSize(rotationDegrees: Int): Size {
    // 90 and 270 swap the dimensions; -90 % 180 is -90, so negative angles keep them.
    val rotated = rotationDegrees % 180 == 90
    val cameraSize = Size(
        if (rotated) height else width, if (rotated) width else height
    )
    return cameraSize
}
