/*
 * A LinearLayoutManager whose jumps and smooth scrolls both add an offset from offsetCalculator,
 * which is invoked afresh on each scroll request. Jumps go through scrollToPositionWithOffset,
 * while smooth scrolls build an OffsetSmoothScroller given the same calculator and
 * millisecondsPerInch.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SmoothScrollerLinearLayoutManager(
        orientation: Int,
        reverseLayout: Boolean,
        private val context: Context,
        private val millisecondsPerInch: Float = DEFAULT_MILLISECONDS_PER_INCH,
        private val offsetCalculator: () -> Int
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun scrollToPosition(position: Int) {
        scrollToPositionWithOffset(position, 0)
    }

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        // The caller's offset is added to the calculated one, e.g. a calculated 40 plus a caller's
        // 10 scrolls with offset 50.
        super.scrollToPositionWithOffset(position, offsetCalculator() + offset)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller =
                OffsetSmoothScroller(context, offsetCalculator, this, millisecondsPerInch)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        const val DEFAULT_MILLISECONDS_PER_INCH = 50F
    }
}
