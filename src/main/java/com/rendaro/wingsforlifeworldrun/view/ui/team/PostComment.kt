package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.postComment(teamId: String, comment: String, isUserTeam: Boolean) {
    teamRepository.removeTeamMember(teamId, comment)
    val teamDataType = if (isUserTeam) TeamDataType.UserTeamData else TeamDataType.SelectedTeamData
    // Team data is reloaded before CommentPosted is flagged.
    getTeamData(teamId, teamDataType)
    // Lock so the read-copy-write of state cannot overwrite a concurrent update; skipped when
    // tabData is null.
    state.mutex.withLock {
        this.state.tabData?.let { state = state.copy(tabData = it.copy(teamAction = TeamAction.CommentPosted)) }
    }
}
