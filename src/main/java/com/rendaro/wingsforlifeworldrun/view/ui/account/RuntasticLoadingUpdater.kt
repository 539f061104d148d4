/*
 * Hands a loading flag and a reference to the view model's state property to StateUpdater.loading,
 * without suspending.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater

class RuntasticLoadingUpdater(
    private val viewModel: AccountViewModel,
) {

    operator fun invoke(value: Boolean) {
        StateUpdater.loading(viewModel::state, value)
    }
}
