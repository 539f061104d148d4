package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Consumes a single [LensesComponent.Carousel.CarouselController] and passes it to [callback]. */
class CarouselEventConsumer(
    private val callback: (configuration: LensesComponent.Carousel.CarouselController) -> Unit
) : Consumer<Any> {

    /**
     * A wrong payload type throws ClassCastException here, before the callback runs.
     */
    override fun accept(item: Any) {
        callback(item as LensesComponent.Carousel.CarouselController)
    }

}
