/*
 * Marks a failed run history load. It sets the history error flag under the state mutex, then
 * records the run history error on the whole state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

class GetRunHistoryLabelAction(
    private val viewModel: AccountViewModel,
) {

    suspend operator fun invoke(label: String) {
        viewModel.state.mutex.withLock {
            viewModel.state.accountState?.let {

                viewModel.state = viewModel.state.copy(
                    accountState = it.copy(
                        isRunHistoryError = true,
                    ),
                )
            }
        }

        // This runs outside the lock, so the error is set even when the account state is null.
        viewModel.state = viewModel.state.copy(error = AccountError.RUN_HISTORY)
    }
}
