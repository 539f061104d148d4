package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class SetDistanceUnitErrorJob(private val viewModel: AccountViewModel) {
    suspend operator fun invoke(unit: String) {
        // The error carries the given unit string; other state fields are kept.
        viewModel.state = viewModel.state.copy(error = UpdateDistanceUnitError(unit))
    }
}
