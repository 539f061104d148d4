/*
 * Callback that runs when place search is dismissed: it sets shownState to true, clears the
 * selected place, then calls the update callback with true, false and true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.android.libraries.places.api.model.Place

internal class PlaceSearchDismissed(
    private val shownState: MutableState<Boolean>,
    private val selectedPlace: MutableState<Place?>,
    private val updateCallback: State<(Boolean, Boolean, Boolean) -> Unit>,
) : Function0<Unit> {

    override fun invoke() {
        val shown: Boolean = true
        shownState.value = shown
        selectedPlace.value = null
        // The callback is fetched through LocationsScreenParts.latestCallback when this runs, so a
        // lambda that replaced the original after construction is the one called.
        val callback: (Boolean, Boolean, Boolean) -> Unit = LocationsScreenParts.latestCallback(updateCallback)
        callback.invoke(shown, false, shown)
    }

}
