/*
 * Stores the chosen Places API Place in the shared state and replaces any earlier selection
 * without checks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.google.android.libraries.places.api.model.Place

internal class MeetupPlaceSelected(private val placeState: MutableState<Place>) : (Place) -> Unit {
    override fun invoke(place: Place) {
        placeState.value = place
    }
}
