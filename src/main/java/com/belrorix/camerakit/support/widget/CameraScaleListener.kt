package com.belrorix.camerakit.support.widget

import android.view.ScaleGestureDetector
import app.camera.control.ZoomController

/** Zooms the camera as the preview is pinched: the ratio follows the pinch, never below 1. */
internal class CameraScaleListener(private val layout: CameraLayout) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var ratio = 1f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val zoom = layout.activeImageProcessorSource as? ZoomController ?: return false
        ratio = (ratio * detector.scaleFactor).coerceAtLeast(1f)
        zoom.setZoomRatio(ratio)
        return true
    }
}
