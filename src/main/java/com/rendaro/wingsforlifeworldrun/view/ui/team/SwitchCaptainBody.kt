package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.switchCaptainBody(teamId: String, captainId: String) {
    // CaptainSwitched is set only after switchCaptain returns; if it throws, state stays unchanged.
    teamRepository.switchCaptain(teamId, captainId)
    // The team has a new captain: it is reloaded, as after an edit of the team.
    getTeamData(teamId, if (state.data?.matchesTeamId(teamId) == true) TeamDataType.Both else TeamDataType.SelectedTeamData)
    val stateRef = SwitchCaptainLockedStateRef(this)
    // Re-read inside the lock so the copy starts from the latest state; null data writes
    // nothing.
    stateRef.get().mutex.withLock {
        stateRef.get().data?.let {
            stateRef.set(
                stateRef.get().copy(
                    data = it.copy(teamAction = TeamAction.CaptainSwitched),
                ),
            )
        }
    }
}
