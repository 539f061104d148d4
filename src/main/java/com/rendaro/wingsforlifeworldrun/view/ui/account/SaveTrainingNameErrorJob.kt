package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class SaveTrainingNameErrorJob(private val viewModel: AccountViewModel) {
    suspend operator fun invoke(name: String) {
        // Only the error is replaced; data and other fields carry over.
        viewModel.state = viewModel.state.copy(
            error = SaveTrainingRunNameError
        )
    }
}
