package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal class SaveTrainingNameErrorJob(private val viewModel: AccountViewModel) {
    suspend operator fun invoke(name: String) {
        // Only the error is replaced; data and other fields carry over. The state's mutex is held,
        // so an update that holds it writes back before the error is set, not over it.
        viewModel.state.mutex.withLock {
            viewModel.state = viewModel.state.copy(
                error = SaveTrainingRunNameError
            )
        }
    }
}
