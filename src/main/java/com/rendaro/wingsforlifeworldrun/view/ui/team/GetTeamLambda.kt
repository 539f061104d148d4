/*
 * Loads a team's data, then records a TeamLoaded action holding the access mode, pin and deeplink
 * in the state while holding its mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.Mutex

internal class GetTeamLambda(
    private val viewModel: TeamViewModel,
    private val teamId: String,
    private val mode: Int,
    private val teamPin: String?,
    private val deeplink: TeamDeeplink?,
) : suspend () -> Unit
{
    override suspend operator fun invoke ()
    {
        // Mode 0 loads UserTeamData; any other value, such as 1, loads SelectedTeamData, and the
        // raw mode is kept as accessType.
        val type =
            if(mode == 0) TeamDataType.UserTeamData
            else TeamDataType.SelectedTeamData
        viewModel.getTeamData(teamId = teamId, dataType = type)

        val mutex: Mutex = viewModel.state.mutex
        mutex.lock(null)
        try
        {
            val currentState = viewModel.state.data
            if (currentState != null)
            {
                // Null data records nothing; a null deeplink is stored as TeamDeeplink.None.
                viewModel.state =
                    viewModel.state.copy(
                        data = currentState.copy(
                            teamAction = TeamAction.TeamLoaded(
                                accessType = mode,
                                teamPin = teamPin,
                                deeplink = deeplink ?: TeamDeeplink.None
                            )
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
