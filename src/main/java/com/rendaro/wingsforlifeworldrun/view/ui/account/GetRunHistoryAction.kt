/*
 * Loads the run history from the run session repository and stores it in the account state. It
 * also clears the history error flag, and all of this runs under the state's mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

class GetRunHistoryAction(
    private val viewModel: AccountViewModel,
) {

    suspend operator fun invoke() {
        viewModel.state.mutex.withLock {
            // Runs only when the account state exists; otherwise the lock is released and nothing
            // changes.
            viewModel.state.accountState?.let {

                // The state is taken before the suspending call and updated from that snapshot
                val currentState = viewModel.state
                val runHistory = viewModel.runSessionRepository.getRunHistory()

                viewModel.state = currentState.copy(
                    accountState = it.copy(
                        runHistory = runHistory,
                        isRunHistoryError = false,
                    ),
                )
            }
        }
    }
}
