package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.switchCaptainBody(teamId: String, captainId: String) {
    // CaptainSwitched is set only after switchCaptain returns; if it throws, state stays unchanged.
    teamRepository.switchCaptain(teamId, captainId)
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
