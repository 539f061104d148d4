/*
 * Runs a member search. For each query string, it builds a paged member source from the repository
 * for the current joined team, passing MemberStatus.JOINED and the current member's id. The result
 * is stored in pagingState, replacing whatever the previous query produced.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import f4.t_2
import k0.b0_2
import qk.b_2
import tf.MemberStatus
import wf.TeamDetails

internal class TeamSearchQueryHandler(
    private val fragment: TeamFragment,
    private val teamState: b0_2<TeamDetails>,
    private val pagingState: b0_2<b_2<t_2<TeamMember>>>
) : (String) -> Unit {
    override fun invoke(query: String) {
        val viewModel = TeamFragment.getTeamViewModel(fragment)
        val teamId = TeamFragment.getTeamData(teamState)!!.asJoined.teamId
        // If member is null, currentMemberId is null. teamState itself must hold data, or the !!
        // throws, and nothing in this method catches that.
        val currentMemberId = TeamFragment.getTeamData(teamState)!!.asJoined.member?.id
        // Each call assigns a new value, so pagingState holds only the latest query's result.
        // androidx.paging.a_2.a gets xk.a_2.m(viewModel) as its second argument.
        pagingState.value = androidx.paging.a_2.a(
            viewModel.repository.getMembersItems(
                teamId,
                query,
                MemberStatus.JOINED,
                currentMemberId
            ),
            xk.a_2.m(viewModel)
        )
    }
}
