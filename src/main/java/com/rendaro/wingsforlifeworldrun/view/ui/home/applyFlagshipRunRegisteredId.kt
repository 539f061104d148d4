/*
 * Fetches the latest flagship run registration id and, if it is non-null and non-empty, sets the
 * home tab's action to navigate to that run.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

internal suspend fun HomeViewModel.applyFlagshipRunRegisteredId() {
    runEventRepository.getLatestFlagshipRunRegistrationId()
        ?.takeIf { it.isNotEmpty() }
        ?.let { id ->
            val stateRef = registeredIdLookupStateRef()
            // The state's mutex guards the read-modify-write of the home tab data.
            stateRef.get().mutex.withLock {
                // State without home tab data stays as it is; otherwise only the action changes
                // and the copy keeps every other field.
                stateRef.get().data?.let { homeTab ->
                    stateRef.set(
                        stateRef.get().copy(
                            data = homeTab.copy(
                                action = HomeEffect.NavigateToFlagshipRun(id),
                            ),
                        ),
                    )
                }
            }
        }
}
