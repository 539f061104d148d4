/*
 * On click, sends a CloseButtonClicked carousel event to the carousel view; the clicked view is
 * ignored.
 */
package com.belrorix.camerakit.support.widget

import android.view.View
import com.belrorix.camerakit.lenses.LensesComponent

class CarouselClickListener(
    val carouselView: LensesCarouselView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        carouselView.sendEvent(LensesComponent.Carousel.CarouselItemListener.CarouselEvent.CloseButtonClicked)
    }
}
