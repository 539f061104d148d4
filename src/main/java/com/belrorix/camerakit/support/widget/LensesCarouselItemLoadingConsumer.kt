/*
 * Maps a carousel item's loading state onto its view. IdleLoading fades the item with no loading
 * indicator, and InProgress fades it with loading shown.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

class LensesCarouselItemLoadingConsumer(
    val view: LensesCarouselItemView
) : Consumer<LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState> {
    override fun accept(loadingState: LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState) {
        when (loadingState) {
            LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState.IdleLoading -> {
                view.setFaded(true)
                view.setLoading(false)
            }
            LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState.InProgress -> {
                view.setFaded(true)
                view.setLoading(true)
            }
            // Only Done restores full opacity, so the item stays faded until loading completes.
            LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState.Done -> {
                view.setFaded(false)
                view.setLoading(false)
            }
        }
    }
}
