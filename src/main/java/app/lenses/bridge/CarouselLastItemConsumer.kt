/*
 * Narrows untyped consumer items to the lens carousel state and forwards each one synchronously to
 * the callback inside accept.
 */
package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Carousel.CarouselState.ActiveCarouselState.LensCarouselState] to [callback]. */
internal class CarouselLastItemConsumer(

    private val callback: (state: LensesComponent.Carousel.CarouselState.ActiveCarouselState.LensCarouselState) -> Unit

) : Consumer<Any> {

    override fun accept(item: Any) {
        // Items that are not this state type throw ClassCastException here, and the callback is
        // not invoked for them.
        callback(item as LensesComponent.Carousel.CarouselState.ActiveCarouselState.LensCarouselState)
    }

}
