package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal class SetDistanceUnitErrorJob(private val viewModel: AccountViewModel) {
    suspend operator fun invoke(unit: String) {
        // The error carries the given unit string; other state fields are kept. The state's mutex is
        // held, so an update that holds it writes back before the error is set, not over it.
        viewModel.state.mutex.withLock {
            viewModel.state = viewModel.state.copy(error = UpdateDistanceUnitError(unit))
        }
    }
}
