/*
 * Refreshes the registered run event ids in the locations tab state. Under the state's mutex, when
 * data is non-null, it writes back a copy holding the ids from the run event repository; otherwise
 * nothing changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

class RegisteredRunEventsUpdate(
    private val viewModel: LocationsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val state = RegisteredRunEventsStateProperty(viewModel)
        // The repository call below runs while this mutex is held, so other code locking the same
        // mutex waits until the new state is written.
        state.get().mutex.withLock {
            state.get().data?.let {
                val stateSnapshot = state.get()
                state.set(
                    stateSnapshot.copy(
                        data = it.copy(
                            registeredRunEventIds = viewModel.runEventRepository.getRegisteredRunEventIds(),
                        ),
                    ),
                )
            }
        }
    }
}
