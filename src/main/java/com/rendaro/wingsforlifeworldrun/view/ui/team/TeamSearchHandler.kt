/*
 * Binds one team so that each query passed to this callback becomes a member search on that team's
 * id.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.Team

internal class TeamSearchHandler(
    private val viewModel: TeamViewModel,
    private val team: Team,
) : (String) -> Unit {
    override fun invoke(query: String) {
        onSearch(query)
    }

    fun onSearch(query: String) {
        viewModel.searchTeamMembers(team.id, query)
    }
}
