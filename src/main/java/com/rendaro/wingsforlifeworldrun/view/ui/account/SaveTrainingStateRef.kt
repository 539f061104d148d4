/*
 * Exposes the view model's state as a read-write property; each get and set goes straight through.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class SaveTrainingStateRef(private val viewModel: AccountViewModel) {
    var state: UiState<AccountTabData>
        get() = viewModel.state
        set(value) {
            viewModel.state = value
        }
}
