/*
 * Loads the data for one run event into the locations tab state. Under the state's mutex, when
 * data is non-null, it stores the repository result, sets the navigation action and raises
 * shouldUpdateInfoUsingLastRequest. With null data nothing is fetched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

class RunEventDataUpdate(
    private val viewModel: LocationsViewModel,
    private val eventId: String,
    private val loading: Boolean,
    private val deeplink: RunEventDeeplink?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val state = RunEventDataUpdateStateProperty(viewModel)
        state.get().mutex.withLock {
            state.get().data?.let {
                val stateSnapshot = state.get()
                state.set(
                    stateSnapshot.copy(
                        data = it.copy(
                            selectedRunEventData = viewModel.runEventRepository.getRunEventData(eventId),
                            locationsNavigationAction = if (loading) LocationsIntent.NoAction else LocationsIntent.RunEventDataLoaded(
                                deeplink ?: RunEventDeeplink.None
                            ),
                            shouldUpdateInfoUsingLastRequest = true,
                        ),
                    ),
                )
            }
        }
    }
}
