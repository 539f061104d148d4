package com.belrorix.camerakit.support.widget

import android.view.GestureDetector
import android.view.MotionEvent

/** Flips the camera on a double tap of the preview, as the flip button does. */
internal class CameraGestureListener(private val layout: CameraLayout) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        CameraFlipClickListener(layout).onClick(layout.flipButton)
        return true
    }
}
