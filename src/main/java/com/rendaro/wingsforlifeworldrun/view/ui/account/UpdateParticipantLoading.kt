/*
 * Builds a callback that passes each loading flag, with the state property, to
 * StateUpdater.loading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater

internal fun AccountViewModel.updateParticipantLoading(): (Boolean) -> Unit = {
    StateUpdater.loading(::state, it)
}
