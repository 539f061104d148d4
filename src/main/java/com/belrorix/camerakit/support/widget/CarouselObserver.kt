package com.belrorix.camerakit.support.widget

import android.view.View
import com.belrorix.camerakit.CameraKitComponent
import com.belrorix.camerakit.lenses.LensesComponent

/**
 * Follows the lens carousel of [session] while it is the layout's: the button that applies lenses
 * hides while the carousel is active and shows again once it is closed.
 */
internal class CarouselObserver(
    private val layout: CameraLayout,
    private val session: CameraKitComponent,
) : (LensesComponent.Carousel.CarouselState) -> Unit {

    override fun invoke(state: LensesComponent.Carousel.CarouselState) {
        layout.post {
            if (layout.session === session) {
                layout.configButton.visibility =
                    if (state is LensesComponent.Carousel.CarouselState.DeactivatedCarouselState) View.VISIBLE else View.GONE
            }
        }
    }
}
