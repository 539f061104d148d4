package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

class LensesCarouselItemLoadingConsumer(
    val view: LensesCarouselItemView
) : Consumer<LensesComponent.Carousel.e_2.b_2.c_2> {
    override fun accept(loadingState: LensesComponent.Carousel.e_2.b_2.c_2) {
        // Each of the three loading states sets both the fade and the spinner flag, so no flag
        // carries over from an earlier state.
        when (loadingState) {
            LensesComponent.Carousel.e_2.b_2.c_2.b_3 -> {
                view.setFaded(true)
                view.setLoading(false)
            }
            LensesComponent.Carousel.e_2.b_2.c_2.c_3 -> {
                view.setFaded(true)
                view.setLoading(true)
            }
            LensesComponent.Carousel.e_2.b_2.c_2.a_2 -> {
                view.setFaded(false)
                view.setLoading(false)
            }
        }
    }
}
