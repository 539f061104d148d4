/*
 * Removes the member, then refreshes the team list and the selected team's data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.removeMember(teamId: String, memberId: String) {
    teamRepository.removeMember(teamId, memberId)
    refreshTeamList()
    getTeamData(teamId, TeamDataType.SelectedTeamData)
}
