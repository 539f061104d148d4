/*
 * A string callback that ignores its argument, records a LocationEvent through the view model, and
 * then passes the selected event's registration URL to the current callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.analytics.LocationEvent
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class LocationSelectedHandler(
    private val viewModel: LocationsViewModel,
    private val stateHolder: UiState<LocationsTabData>,
    private val callbackState: State<(String?) -> Unit>
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.trackEvent(LocationEvent)
        // Requires a selected run event with an event and a registration; a null anywhere in the
        // chain throws.
        callbackState.value.invoke(
            stateHolder.value.selectedRunEventData!!.event!!.registration!!.url
        )
    }
}
