package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

/**
 * Clears the currently selected team and sets the action state to CreateTeam.
 */
suspend fun TeamViewModel.createTeamSelectedAction() {
    val stateRef = this::state
    // Both fields change in one locked copy; when data is null, state stays unchanged.
    stateRef.get().mutex.withLock {
        val teamTabData = stateRef.get().data
        if (teamTabData != null) {
            stateRef.set(
                stateRef.get().copy(
                    data = teamTabData.copy(selectedTeamData = null, teamAction = TeamAction.CreateTeam)
                )
            )
        }
    }
}
