package com.belrorix.camerakit.support.widget

class CarouselScrollRetry(
    val carouselView: LensesCarouselListView,
    val index: Int
) : Runnable {
    override fun run() {
        // Reposts this same instance until N() returns false, with no retry limit.
        if (carouselView.hasPendingAdapterUpdates()) {
            // Try again later...
            carouselView.post(this)
        } else {
            // Clear the reference when we don't have to retry.
            carouselView.pendingScroll = null
            carouselView.smoothScrollToPosition(index)
        }
    }
}
