/*
 * Narrows untyped consumer items to the deactivated carousel state and forwards each one
 * synchronously to the callback.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Carousel.CarouselState.DeactivatedCarouselState] to [callback]. */
internal class CarouselMediaConsumer(

    private val callback: (state: LensesComponent.Carousel.CarouselState.DeactivatedCarouselState) -> Unit

) : Consumer<Any> {

    override fun accept(item: Any) {
        // Items of any other type throw ClassCastException here, before the callback is reached.
        callback(item as LensesComponent.Carousel.CarouselState.DeactivatedCarouselState)
    }

}
