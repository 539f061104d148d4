/*
 * Exposes the view model's UI state as a property whose getter and setter both use it directly.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState

class RunSessionErrorStateProperty(
    private val viewModel: AccountViewModel,
) {

    var state: UiState<AccountTabData>
        get() {
            return viewModel.state
        }
        set(value) {
            viewModel.state = value
        }
}
