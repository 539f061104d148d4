/*
 * Returns a callback that forwards each loading flag, together with the state reference, to
 * StateUpdater.loading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater

internal fun AccountViewModel.updateUserLoading(): (Boolean) -> Unit = {
    StateUpdater.loading(::state, it)
}
