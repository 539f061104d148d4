package app.lenses.bridge

import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/** Passes each [LensesComponent.Carousel.b_2.a_2.b_3] to [callback]. */
internal class CarouselLastItemConsumer(

    private val callback: (state: LensesComponent.Carousel.b_2.a_2.b_3) -> Unit

) : Consumer<Any> {

    override fun accept(item: Any) {
        // A mismatched payload throws ClassCastException and the callback is skipped.
        callback(item as LensesComponent.Carousel.b_2.a_2.b_3)
    }

}
