/*
 * Writes the latest position into the home state's currentLocation. It prefers the result of
 * startRace, falls back to the cached location from stopRace, and returns without change if both
 * are null or the state has no data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.domain.util.cachedLocationToLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.locationToLatLng

class LatestLocationUpdate(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val location =
            viewModel.locationRepository.startRace()
                ?.locationToLatLng()
                ?: viewModel.locationRepository.stopRace()
                    ?.cachedLocationToLatLng()
                    ?: return

        val state = viewModel::state
        val mutex = state.get().mutex

        // The location is resolved before locking, so the repository calls run without holding the
        // mutex.
        mutex.lock()
        try {
            val tabData = state.get().data ?: return

            state.set(
                state.get().copy(
                    data = tabData.copy(
                        currentLocation = location
                    )
                )
            )
        } finally {
            mutex.unlock()
        }
    }
}
