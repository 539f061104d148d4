/*
 * Fetches the user's terms and stores them as a Ready signup status in the login state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlinx.coroutines.sync.withLock

internal class LoadTermsBody(private val viewModel: LoginViewModel) {
    internal suspend fun run() {
        // The terms are fetched before the mutex is taken, so the lock is not held across this
        // suspending call.
        val termsList = viewModel.accountRepository.getUserTerms().terms
        viewModel.state.mutex.withLock {
            // If data is null, the fetched terms are dropped.
            viewModel.state.data?.let {
                viewModel.state = viewModel.state.copy(
                    data = it.copy(
                        signupStatus = TermsState.Ready(
                            terms = termsList,
                        )
                    )
                )
            }
        }
    }
}
