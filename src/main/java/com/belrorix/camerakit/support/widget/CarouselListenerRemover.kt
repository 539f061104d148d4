/*
 * Closing removes the given callback from the carousel list's primary item-selected callbacks.
 */
package com.belrorix.camerakit.support.widget

import java.io.Closeable

class CarouselListenerRemover constructor(
    val carouselList: LensesCarouselListView,
    val onItemSelected: Function1<*, *>
) : Closeable {
    override fun close() {
        carouselList.itemSelectedCallbacks.remove(onItemSelected)
    }
}
