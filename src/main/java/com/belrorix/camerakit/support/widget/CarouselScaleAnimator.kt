/*
 * Each time a scroll is reported, sets every selected child's alpha and uniform scale from how far
 * its horizontal centre lies from the RecyclerView's centre. Both distance thresholds are ratios
 * of the child's own measured width. Children at or beyond the start threshold get full alpha and
 * maxScale. Children at or within the end threshold get alpha 0 and minScale. Between the two, the
 * result is interpolated.
 */
package com.belrorix.camerakit.support.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Animates scroll items size, scroll items size is bigger when it are located in the center of
 * [RecyclerView].
 */
internal class CarouselScaleAnimator(
    private val minScale: Float,
    private val maxScale: Float,
    private val animationStartOffsetRatio: Float,
    private val animationEndOffsetRatio: Float,
    private val animateSelector: (View) -> Boolean
) : ScrollAnimator() {

    override fun invoke(recyclerView: RecyclerView) {

        for (index in 0 until recyclerView.childCount) {

            val child = recyclerView.getChildAt(index)

            // Children rejected by the selector keep whatever alpha and scale they already had.
            if (!animateSelector(child)) continue

            // View's center x coordinate
            val childCenter = child.x + child.measuredWidth / 2F

            // Recycler View center coordinate
            val recyclerCenter = recyclerView.width / 2
            // The RecyclerView centre is width / 2 in integer division, so an odd width rounds
            // down.
            val distanceFromCenter = abs(childCenter - recyclerCenter)

            val animationStartOffset = child.measuredWidth * animationStartOffsetRatio
            val animationEndOffset = child.measuredWidth * animationEndOffsetRatio

            if (distanceFromCenter < animationStartOffset) {
                if (distanceFromCenter > animationEndOffset) {
                    // Alpha rises linearly from 0 at the end offset to 1 at the start offset. For
                    // example, with width 100 and ratios 1.0 and 0.5, the offsets are 100 and 50.
                    // A distance of 75 gives alpha 0.5.
                    child.alpha =
                        (distanceFromCenter - animationEndOffset) /
                            (animationStartOffset - animationEndOffset)
                    // Scale is minScale plus half the alpha (minScale + 0.25 in the example
                    // above), so this branch does not read maxScale.
                    val scale = minScale + (child.alpha / 2)
                    child.scaleX = scale
                    child.scaleY = scale
                } else {
                    child.alpha = 0f
                    child.scaleX = minScale
                    child.scaleY = minScale
                }
            } else {
                child.alpha = 1f
                child.scaleX = maxScale
                child.scaleY = maxScale
            }
        }
    }
}
