package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

/**
 * Extension function for AccountViewModel that updates the training run session GPX URI.
 */
suspend fun AccountViewModel.updateTrainingRunSessionGpx(sessionId: String, sessionToken: String) {
    // The lock stays held across the suspending GPX lookup, so updates sharing this mutex apply in
    // turn.
    state.mutex.withLock {
        // The state is taken before the repository call and copied afterwards.
        val current = state
        // Without data, the lookup is skipped entirely.
        current.data?.run {
            copy(
                accountAction = AccountAction.TrainingRunSessionGpx(
                    runSessionRepository.getRunSessionGpxUri(sessionId, sessionToken)
                )
            ).also {
                state = current.copy(data = it)
            }
        }
    }
}
