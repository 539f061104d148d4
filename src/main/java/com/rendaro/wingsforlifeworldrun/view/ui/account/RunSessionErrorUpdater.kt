/*
 * Passes an error message and a reference to the view model's state property to
 * StateUpdater.error.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater

class RunSessionErrorUpdater(
    private val viewModel: AccountViewModel,
) {

    suspend operator fun invoke(value: String) {
        StateUpdater.error(viewModel::state, value)
    }
}
