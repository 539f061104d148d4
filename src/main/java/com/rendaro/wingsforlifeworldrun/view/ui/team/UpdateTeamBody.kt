/*
 * Reloads a team's data. selectedFlag 0 picks UserTeamData, and any other value, such as 1 or -1,
 * picks SelectedTeamData.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.updateTeamBody(teamId: String, selectedFlag: Int) {
    val type = when (selectedFlag) {
        0 -> TeamDataType.UserTeamData
        else -> TeamDataType.SelectedTeamData
    }
    getTeamData(teamId, type)
}
