/*
 * Runs the animator on every scroll step and again when scrolling becomes idle. The empty let
 * discards its Unit result.
 */
package com.belrorix.camerakit.support.widget

import androidx.recyclerview.widget.RecyclerView

internal class CarouselScrollListener(
    private val animator: ScrollAnimator
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, x: Int, y: Int) =
        animator(recyclerView).let { }

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            animator(recyclerView).let { }
        }
    }
}
