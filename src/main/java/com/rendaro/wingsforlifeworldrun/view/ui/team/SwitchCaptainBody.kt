package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.switchCaptainBody(teamId: String, captainId: String) {
    // CaptainSwitched is set only after leaveTeam returns; if it throws, state stays unchanged.
    teamRepository.leaveTeam(teamId, captainId)
    val stateRef = SwitchCaptainLockedStateRef(this)
    // Re-read inside the lock so the copy starts from the latest state; null tabData writes
    // nothing.
    stateRef.get().mutex.withLock {
        stateRef.get().tabData?.let {
            stateRef.set(
                stateRef.get().copy(
                    tabData = it.copy(teamAction = TeamAction.CaptainSwitched),
                ),
            )
        }
    }
}
