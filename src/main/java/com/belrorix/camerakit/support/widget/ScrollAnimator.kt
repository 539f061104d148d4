package com.belrorix.camerakit.support.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * An animation of a [RecyclerView]'s children, to be used with [CarouselScrollListener].
 */
internal abstract class ScrollAnimator : (RecyclerView) -> Unit {
    /**
     * Subclasses receive the RecyclerView itself and update each attached child on every call.
     */
    companion object
}
