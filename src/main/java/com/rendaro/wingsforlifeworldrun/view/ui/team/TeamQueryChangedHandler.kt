/*
 * Turns each query into a leaderboard search for one fixed team, passing its id and its member
 * name, which may be null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.Team

internal class TeamQueryChangedHandler(
    private val viewModel: TeamViewModel,
    private val team: Team,
) : (String) -> Unit {
    override fun invoke(query: String) {
        onQueryChanged(query)
    }

    fun onQueryChanged(query: String) {
        viewModel.searchLeaderboard(team.id, query, team.member?.name)
    }
}
