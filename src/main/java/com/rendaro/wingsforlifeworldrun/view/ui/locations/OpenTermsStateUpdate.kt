/*
 * Refreshes the open terms in the locations tab state: while holding the state's mutex it reads
 * the current data and, only when that data is non-null, writes back a copy whose openTerms come
 * from the account repository.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

class OpenTermsStateUpdate(
    private val viewModel: LocationsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val state = RegisteredRunEventsStateProperty(viewModel)
        state.get().mutex.withLock {
            // With null data neither the repository is called nor the state written.
            state.get().data?.let {
                val stateSnapshot = state.get()
                state.set(
                    stateSnapshot.copy(
                        data = it.copy(
                            openTerms = viewModel.accountRepository.getOpenTerms().terms,
                        ),
                    ),
                )
            }
        }
    }
}
