package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.postCommentBody(teamId: String, comment: String, isUserTeam: Boolean) {
    teamRepository.postComment(teamId, comment)
    val teamDataType = if (isUserTeam) TeamDataType.UserTeamData else TeamDataType.SelectedTeamData
    // Team data is reloaded before CommentPosted is flagged.
    getTeamData(teamId, teamDataType)
    // Lock so the read-copy-write of state cannot overwrite a concurrent update; skipped when
    // data is null.
    state.mutex.withLock {
        this.state.data?.let { state = state.copy(data = it.copy(teamAction = TeamAction.CommentPosted)) }
    }
}
