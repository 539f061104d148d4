/*
 * Builds a new MotionEvent from each input, copying every pointer's properties and coordinates, so
 * the original event stays untouched. The copy's down time comes from the last ACTION_DOWN this
 * instance saw, so one copier should see each gesture's events in order.
 */
package com.belrorix.camerakit.support.widget

import android.view.MotionEvent

internal class MotionEventCopier : (MotionEvent) -> MotionEvent {

    /**
     * Stays 0 until the first ACTION_DOWN arrives, so events from a gesture that began earlier get
     * a down time of 0.
     */
    private var downEventTime = 0L

    override fun invoke(event: MotionEvent): MotionEvent {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Remember the time of ACTION_DOWN to use as the down time of the copied events
            downEventTime = event.eventTime
        }
        val pointerProperties = arrayOfNulls<MotionEvent.PointerProperties>(event.pointerCount)
        val pointerCoordinates = arrayOfNulls<MotionEvent.PointerCoords>(event.pointerCount)
        for (i in 0 until event.pointerCount) {
            pointerProperties[i] = MotionEvent.PointerProperties().apply {
                event.getPointerProperties(i, this)
            }
            pointerCoordinates[i] = MotionEvent.PointerCoords().apply {
                event.getPointerCoords(i, this)
            }
        }
        // The caller owns the returned event and must recycle it, as CameraTouchListener does.
        return MotionEvent.obtain(downEventTime,
            event.eventTime,
            event.action,
            event.pointerCount,
            pointerProperties,
            pointerCoordinates,
            event.metaState,
            event.buttonState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags,
            event.source,
            event.flags)
    }
}
