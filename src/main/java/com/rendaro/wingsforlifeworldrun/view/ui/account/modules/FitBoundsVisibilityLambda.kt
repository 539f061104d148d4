package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/** Enables fitting the map camera once the map has a non-empty size. */
internal class FitBoundsVisibilityLambda(
    private val showFitBounds: MutableState<Boolean>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Both width and height must be non-zero. If either collapses to zero, fitting is switched
        // off again.
        val visible = coordinates.size.height != 0 && coordinates.size.width != 0
        showFitBounds.value = visible
    }
}
