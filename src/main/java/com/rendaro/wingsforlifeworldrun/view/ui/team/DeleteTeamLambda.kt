/*
 * Deletes a team, then refreshes user info if the loaded data matches that team, reloads the team
 * list, records TeamDeleted and finally launches updateTeamId with loading state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.sync.withLock

internal class DeleteTeamLambda(
    private val viewModel: TeamViewModel,
    private val teamId: String,
) : suspend () -> Unit
{
    override suspend operator fun invoke ()
    {
        viewModel.teamRepository.deleteTeam(teamId = teamId)

        if (viewModel.state.data?.matchesTeamId(teamId) == true)
        {
            viewModel.updateUserInfo()
        }

        viewModel.refreshTeamList()

        // Data is read and state replaced while the mutex is held, so code holding the same mutex
        // sees both as one step; if data is null, nothing is recorded.
        viewModel.state.mutex.withLock {
                    val currentState = viewModel.state.data
                    if (currentState != null)
                    {
                        viewModel.state =
                            viewModel.state.copy(
                                data = currentState.copy(
                                    teamAction = TeamAction.TeamDeleted
                                )
                            )
                    }
        }
        viewModel.launchWithLoadingState { viewModel.teamRepository.updateTeamId() }
    }
}
