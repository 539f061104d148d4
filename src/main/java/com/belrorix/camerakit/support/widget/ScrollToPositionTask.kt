/*
 * Scrolls the picker so that the item at the given position sits near the centre.
 */
package com.belrorix.camerakit.support.widget

internal class ScrollToPositionTask(
    private val recyclerView: MediaPickerRecyclerView,
    private val position: Int
) : Runnable {

    override fun run() {
        val itemMargin: Int = (recyclerView.itemSpacing * 2)
        // With width 1080, itemSize 200 and spacing 8, the offset is 440 minus 16, which gives
        // 424.
        val offset: Int = ((recyclerView.width - recyclerView.itemSize) / 2f + 0.5f).toInt() - itemMargin
        recyclerView.linearLayoutManager.scrollToPositionWithOffset(position, offset)
    }
}
