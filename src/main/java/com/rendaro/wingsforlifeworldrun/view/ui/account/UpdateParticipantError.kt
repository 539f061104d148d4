/*
 * Builds a suspending callback that hands each error message, with the state property, to
 * StateUpdater.error.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater

internal fun AccountViewModel.updateParticipantError(): suspend (String) -> Unit = {
    StateUpdater.error(::state, it)
}
