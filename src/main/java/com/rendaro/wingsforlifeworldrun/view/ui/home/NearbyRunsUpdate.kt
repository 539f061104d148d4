/*
 * Fills the onboarding nearby-runs list with at most three entries. It queries run events in a box
 * from the current location, or the map default, to five degrees north and east. It appends the
 * individual run event if present, then stores the list in the home state while holding its mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import app.repository.MapDefaults

class NearbyRunsUpdate(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
    ) {
        val location = viewModel.locationRepository.startRace()
        // Both coordinates come from the same location, so either both are defaults or neither is.
        val latitude = location?.latitude ?: MapDefaults.DEFAULT_LOCATION.latitude
        val longitude = location?.longitude ?: MapDefaults.DEFAULT_LOCATION.longitude

        val account = viewModel.runEventRepository.getIndividualRunEvent()

        // Example: a location of 48.0, 16.0 gives a box with corners 48.0, 16.0 and 53.0, 21.0.
        val nearbyRuns =
            viewModel.runEventRepository.getRunEvents(
                LatLng(
                    latitude,
                    longitude
                ),
                LatLng(
                    latitude.plus(5.0),
                    longitude.plus(5.0)
                ),
                false,
                false,
                false,
                false,
                false,
                true
            ).first()

        val state = viewModel::state
        val mutex = state.get().mutex

        mutex.lock()
        try {
            val tabData = state.get().data ?: return
            val current = state.get()

            // The individual event is appended after the queried runs, so take(3) drops it
            // whenever three or more runs came back.
            val nearbyRunsList =
                (nearbyRuns + listOfNotNull(account))
                    .take(3)

            state.set(
                current.copy(
                    data = tabData.copy(
                        onboardingData = tabData.onboardingData.copy(
                            nearbyRunsList = nearbyRunsList
                        )
                    )
                )
            )
        } finally {
            mutex.unlock()
        }
    }
}
