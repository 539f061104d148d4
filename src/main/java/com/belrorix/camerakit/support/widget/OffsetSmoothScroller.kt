/*
 * Smooth-scrolls a LinearLayoutManager to a position, using the layout manager's own direction
 * vector. The horizontal landing point moves by an offset that is read each time the target view's
 * distance is computed.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A [LinearSmoothScroller] which modifies the target item's scroll offset by `offsetProvider`,
 * and scales the target's speed per pixel by `distanceScale`.
 */
internal class OffsetSmoothScroller(
    context: Context,
    private val offsetProvider: () -> Int,
    private val layoutManager: LinearLayoutManager,
    private val distanceScale: Float
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
        layoutManager.computeScrollVectorForPosition(targetPosition)

    /**
     * The offset is added after the base snap calculation, so the target settles that many pixels
     * away from the usual snapped spot.
     */
    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int =
        super.calculateDxToMakeVisible(view, snapPreference) + offsetProvider()

    /**
     * Gives the milliseconds per pixel. With distanceScale 100 at 400 dpi, each pixel takes 0.25
     * ms, and doubling distanceScale doubles the scroll time.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        distanceScale / displayMetrics.densityDpi

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
