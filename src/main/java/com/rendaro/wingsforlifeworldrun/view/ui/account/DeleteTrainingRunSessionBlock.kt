package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal suspend fun AccountViewModel.deleteTrainingRunSessionBlock(sessionId: String) {
    // Deleted before taking the lock, so the history reloaded below no longer includes this
    // session.
    runSessionRepository.deleteTrainingRunSession(sessionId)

    // The state is updated while holding the mutex that the state carries
    state.mutex.withLock {
        // With no data the state stays unchanged, though the session is already deleted.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    runHistory = runSessionRepository.getRunHistoryData(),
                    accountAction = AccountAction.TrainingRunDeleted
                )
            )
        }
    }
}
