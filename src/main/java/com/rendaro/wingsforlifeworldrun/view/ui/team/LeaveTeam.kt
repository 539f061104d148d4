/*
 * Leaves a team and then reloads user info, with loading and error reporting sent to the state
 * property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState

fun TeamViewModel.leaveTeam(teamId: String, userId: String) {
        launchWithLoadingState(
            this@leaveTeam,
            onLoading = { this::state.loading(it) },
            action = {
                teamRepository.leaveTeam(teamId, userId)
                updateUserInfo()
            },
            onError = { this::state.error(it) }
        )
    }
