/*
 * Binds the state property's error extension as a suspend String handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.error

private fun TeamViewModel.leaveTeamError(): suspend (String) -> Unit =
    (::state)::error
