/*
 * Each time layout coordinates are delivered, passes the item's measured height, in whole pixels,
 * to heightState.i.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.d1_2
import androidx.compose.ui.layout.LayoutCoordinates

/** Stores the measured height of the item. */
internal class RunSessionBigItemHeightLambda(
    private val heightState: d1_2
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val height = coordinates.size.height
        heightState.i(height)
    }
}
