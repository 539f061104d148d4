package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState

/**
 * Reloads user info only after the repository call returns. Team tab data and the mutex are left
 * untouched.
 */
fun TeamViewModel.leaveTeam(teamId: String, inviteCode: String) {
        launchWithLoadingState(
            this@leaveTeam,
            onLoading = (::state)::loading,
            action = {
                teamRepository.updateTeamSettings(teamId, inviteCode)
                updateUserInfo()
            },
            onError = (::state)::error
        )
    }
