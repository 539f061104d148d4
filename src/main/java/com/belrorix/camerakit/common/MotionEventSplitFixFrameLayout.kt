package com.belrorix.camerakit.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.belrorix.camerakit.support.widget.MotionEventCopier

/**
 * A [FrameLayout] that dispatches the [MotionEvent] produced by [MotionEventCopier] for every incoming touch event
 * instead of the original one, and recycles that event once dispatching is done.
 */
class MotionEventSplitFixFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    attributeSetId: Int = 0
) : FrameLayout(context, attrs, attributeSetId) {

    private val eventFixer = MotionEventCopier()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The event passed to children is the one from eventFixer, not ev; ev itself is never
        // recycled here.
        val localEvent = eventFixer(ev)
        return try {
            super.dispatchTouchEvent(localEvent)
        } finally {
            // Recycled in finally so the obtained event is released even when a child throws
            // during dispatch.
            localEvent.recycle()
        }
    }
}
