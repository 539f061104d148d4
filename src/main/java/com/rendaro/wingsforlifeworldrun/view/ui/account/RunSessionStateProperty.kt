/*
 * Gives read-write access to the view model's UI state, forwarding each get and set unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState

class RunSessionStateProperty(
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
