/*
 * Saves a session's name through the run session repository, then refreshes run history in the
 * account state and flags TrainingRunEdited.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal class SaveTrainingNameJob(
    private val viewModel: AccountViewModel,
    private val sessionId: String,
    private val name: String?
) {
    suspend operator fun invoke() {
        with(viewModel) {
            runSessionRepository.saveTrainingRunSessionName(sessionId, name)

            // The state update is guarded by the state's own mutex.
            state.mutex.withLock {
                // Data is read inside the lock, so the copy builds on the latest state.
                val data = state.data
                // With null data the name is still saved, but no history or action is written.
                if (data != null) state = state.copy(
                    data = data.copy(
                        runHistory = runSessionRepository.getRunHistoryData(),
                        accountAction = AccountAction.TrainingRunEdited
                    )
                )
            }
        }
    }
}
