package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent

/**
 * Applies the layout's carousel settings, then the layout's carousel configuration,
 * and stores the resulting items back on the layout.
 */
internal class CarouselConfigurer(private val layout: CameraLayout) :
    (LensesComponent.Carousel.a_2) -> Unit {

    override fun invoke(builder: LensesComponent.Carousel.a_2) {
        with (builder) {
            g(
                LensesComponent.Carousel.c_2.b_2.a,
                CarouselItemListener(layout)
            )
            b(layout.carouselItems)
            e(layout.selectedPosition)
            // Values of -1 or lower mean unset and are passed as null; the same applies to
            // itemCount.
            s(layout.displayedPosition.takeIf { it > -1 })
            q(layout.itemCount.takeIf { it > -1 })
            p(layout.lastVisible)
            o(layout.firstVisible)
            r(layout.isCloseable)
        }
        builder.l()
        builder.u()
        // Runs after the settings above, so it can change them before t() is read back into
        // carouselItems.
        layout.lensesCarouselConfiguration(builder)
        layout.carouselItems = builder.t()
    }
}
