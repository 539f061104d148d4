package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.sync.withLock

/**
 * Creates a new team with the provided details.
 * After creation, stores the TeamCreated action and launches a refresh of the teams.
 */
suspend fun TeamViewModel.createTeamAction(teamRequest: TeamRequest) {
    val response = teamRepository.createTeam(teamRequest)

    updateUserInfo()
    refreshTeamList()

    val stateRef = this::state
    // State is re-read under the mutex so concurrent updates aren't overwritten; with null tab
    // data no action is stored.
    stateRef.get().mutex.withLock {
        val teamTabData = stateRef.get().data
        if (teamTabData != null) {
            // A missing share URL is stored as an empty string.
            stateRef.set(
                stateRef.get().copy(
                    data = teamTabData.copy(
                        teamAction = TeamAction.TeamCreated(response.shareUrlJoinOrRegister ?: "")
                    )
                )
            )
        }
    }

    launchWithLoadingState { teamRepository.updateTeamId() }
}
