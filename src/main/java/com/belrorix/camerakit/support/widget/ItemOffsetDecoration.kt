/*
 * Gives every item the same itemOffset on all four sides.
 */
package com.belrorix.camerakit.support.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemOffsetDecoration(private val itemOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // set overwrites whatever super wrote, so with an offset of 8 each item gets 8 px per
        // side, and adjacent items end up 16 px apart.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
