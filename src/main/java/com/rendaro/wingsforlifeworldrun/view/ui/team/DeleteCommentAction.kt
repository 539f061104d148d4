package com.rendaro.wingsforlifeworldrun.view.ui.team

/**
 * Deletes a comment, then reloads either the user's team data or the selected team data.
 */
suspend fun TeamViewModel.deleteCommentAction(
    teamId: String,
    commentId: String,
    isUserTeamData: Boolean
) {
    teamRepository.deleteComment(teamId, commentId)
    // The flag picks which team data slot is reloaded for this teamId.
    val getType = if (isUserTeamData) {
        TeamDataType.UserTeamData
    } else {
        TeamDataType.SelectedTeamData
    }
    getTeamData(teamId, getType)
}
