/*
 * Saves changes to a team, refreshes user info and the team list, reloads team data, then records
 * TeamEdited in the state while holding its mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import kotlinx.coroutines.sync.Mutex

internal class EditTeamLambda(
    private val viewModel: TeamViewModel,
    private val teamId: String,
    private val request: TeamRequest,
) : suspend () -> Unit
{
    override suspend operator fun invoke ()
    {
        viewModel.teamRepository.updateTeam(teamId = teamId, request = request)
        if (viewModel.state.data?.matchesTeamId(teamId) == true) {
            viewModel.updateUserInfo()
        }

        viewModel.refreshTeamList()

        // Checked again after the refresh rather than reusing the first result: if the loaded data
        // matches teamId, Both kinds are reloaded, otherwise only SelectedTeamData.
        val teamDataType =
            if (viewModel.state.data?.matchesTeamId(teamId) == true) TeamDataType.Both
            else TeamDataType.SelectedTeamData
        viewModel.getTeamData(teamId = teamId, dataType = teamDataType)

        val mutex: Mutex = viewModel.state.mutex
        // Locked with no owner; the finally block unlocks even if copying the state throws, and
        // null data records nothing.
        mutex.lock(null)
        try
        {
                val currentState = viewModel.state.data
                if (currentState != null)
                {
                    viewModel.state =
                        viewModel.state.copy(
                            data = currentState.copy(
                                teamAction = TeamAction.TeamEdited
                            )
                        )
                }
        }
        finally
        {
            mutex.unlock(null)
        }
    }
}
