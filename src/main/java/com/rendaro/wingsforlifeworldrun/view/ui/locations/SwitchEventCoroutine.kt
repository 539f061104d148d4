/*
 * Switches the user to another run event, then refreshes local user info from the remote source,
 * and only afterwards marks the switch in the shared locations state while holding that state's
 * mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

class SwitchEventCoroutine(
    private val model: LocationsViewModel,
    private val eventId: String,
    private val eventType: String
) {
    suspend operator fun invoke() {
        model.runEventRepository.switchRunEvent(eventId, eventType)
        model.accountRepository.updateLocalUserInfoFromRemote()

        model.state.mutex.withLock {
            // With no data in the state, nothing changes and no navigation action is set.
            model.state.data?.let {
                model.state = model.state.copy(
                    data = it.copy(
                        locationsNavigationAction = LocationsIntent.EventSwitched
                    )
                )
            }
        }
    }
}
