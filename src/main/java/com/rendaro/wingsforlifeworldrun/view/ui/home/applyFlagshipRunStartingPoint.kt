/*
 * Fetches the latest flagship run registration starting point and, when one is returned, sets the
 * home tab's action to request directions to it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

internal suspend fun HomeViewModel.applyFlagshipRunStartingPoint() {
    runEventRepository.getLatestFlagshipRunRegistrationStartingPoint()?.let { startPoint ->
        val stateRef = startingPointLookupStateRef()
        // The state's mutex guards the read-modify-write of the home tab data.
        stateRef.get().mutex.withLock {
            // Without home tab data nothing is written; unlike the registration id, the starting
            // point gets no emptiness check.
            stateRef.get().data?.let { homeTab ->
                stateRef.set(
                    stateRef.get().copy(
                        data = homeTab.copy(
                            action = HomeEffect.GetRunStartDirections(startPoint),
                        ),
                    ),
                )
            }
        }
    }
}
