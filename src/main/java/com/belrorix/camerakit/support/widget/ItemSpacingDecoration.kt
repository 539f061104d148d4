/*
 * Adds itemSpacing before every item except the first. It centres the first and last items by
 * padding them with half of the parent width minus the item width.
 */
package com.belrorix.camerakit.support.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Implementation of [RecyclerView.ItemDecoration] which provides padding between two items. And makes
 * the first and the last items in the list centered.
 */
internal class ItemSpacingDecoration(private val itemWidth: Int, private val itemSpacing: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Int.MIN_VALUE never equals a real width, so the first call always computes the centering
     * offset.
     */
    private var lastParentWidth = Int.MIN_VALUE
    private val centeringOffsetRect = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // When parent size changed, need to recalculate centering offset.
        if (lastParentWidth != parent.width) {
            lastParentWidth = parent.width
            centeringOffsetRect.set(
                Rect().apply {
                    // For example, a parent of 1081 and an item of 200 give (1081 − 200 + 1) / 2 =
                    // 441. Offsetting an empty Rect sets left and right to that value while top
                    // and bottom stay 0.
                    val centeringOffset = (lastParentWidth - itemWidth + 1) / 2
                    offset(centeringOffset, 0)
                }
            )
        }
        // Throws if the RecyclerView has no layout manager attached.
        val layoutManager = parent.layoutManager!!
        val itemPosition = layoutManager.getPosition(view)
        val itemCount = layoutManager.itemCount

        // A list with one item gets the centering offset on both sides, because that item is both
        // first and last.
        val lastGap = if (itemPosition == itemCount - 1) centeringOffsetRect.right else 0
        val leftPadding = if (itemPosition == 0) centeringOffsetRect.left else itemSpacing

        // Values are added to what super set rather than replacing them. Top and bottom add 0 from
        // the centering rect.
        outRect.left += leftPadding
        outRect.right += lastGap
        outRect.top += centeringOffsetRect.top
        outRect.bottom += centeringOffsetRect.bottom
    }
}
