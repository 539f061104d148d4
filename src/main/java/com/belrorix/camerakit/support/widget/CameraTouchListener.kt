/*
 * Routes each touch on the camera view to the flip, focus and zoom gesture detectors, each one
 * only when its control is listed in the layout's gestureControls. The detectors see a copy made
 * by motionEventCopier, and the finally block recycles that copy even if a detector throws.
 */
package com.belrorix.camerakit.support.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

internal class CameraTouchListener(
    private val motionEventCopier: MotionEventCopier,
    private val layout: CameraLayout,
    private val flipGestureDetector: GestureDetector,
    private val zoomGestureDetector: ScaleGestureDetector
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val copyOfEvent = motionEventCopier(event)
        try {
            val flipHandled = if (CameraLayout.GestureControl.CAMERA_FACING_FLIP_BY_DOUBLE_TAP in layout.gestureControls) {
                flipGestureDetector.onTouchEvent(copyOfEvent)
            } else {
                false
            }
            // Focus only runs when the flip detector did not report the event as handled, so a
            // double tap that flips the camera does not also focus.
            if (CameraLayout.GestureControl.CAMERA_FOCUS_BY_SINGLE_TAP in layout.gestureControls && !flipHandled) {
                layout.focusGestureDetector.onTouchEvent(copyOfEvent)
            }
            if (CameraLayout.GestureControl.CAMERA_ZOOM_BY_SCALING in layout.gestureControls) {
                zoomGestureDetector.onTouchEvent(copyOfEvent)
            }
            if (copyOfEvent.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
        } finally {
            copyOfEvent.recycle()
        }
        // Always returns true, so the view keeps receiving the rest of each gesture.
        return true
    }
}
