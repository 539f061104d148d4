package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.support.camerax.CameraXImageProcessorSource

/**
 * Focuses the camera where the preview is tapped: the point as a fraction of the preview, turned
 * by the way the device is held ([orientation]), goes to the layout's camera.
 */
internal class FocusRequestListener(
    private val layout: CameraLayout,
    private val orientation: SensorOrientation,
) : SnapFocusView.OnFocusRequestListener {

    override fun onFocusRequest(x: Float, y: Float) {
        val width = layout.previewView.width
        val height = layout.previewView.height
        if (width == 0 || height == 0) return
        val u = x / width
        val v = y / height
        val (focusX, focusY) = when (orientation.degrees) {
            90 -> v to 1f - u
            180 -> 1f - u to 1f - v
            270 -> 1f - v to u
            else -> u to v
        }
        (layout.activeImageProcessorSource as? CameraXImageProcessorSource)?.focus(focusX, focusY)
    }
}
