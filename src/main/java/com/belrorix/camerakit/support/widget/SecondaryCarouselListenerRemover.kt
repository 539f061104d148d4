/*
 * Closing removes the given callback from the carousel list's secondary item-selected callbacks
 * and leaves the primary ones untouched.
 */
package com.belrorix.camerakit.support.widget

import java.io.Closeable

class SecondaryCarouselListenerRemover constructor(
    val carouselList: LensesCarouselListView,
    val onItemSelected: Function1<*, *>
) : Closeable {
    override fun close() {
        carouselList.secondaryItemSelectedCallbacks.remove(onItemSelected)
    }
}
