/*
 * Shares the selected team's link. If the selected team has a share link, the link is put into a
 * localized invitation text, and a share intent with both is started.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R
import details.TeamDetails
import launcher.startActivitySafely
import share.createShareIntent

internal class TeamFragmentContent4Share(
    private val teamFragmentContent4_state: MutableState<TeamDetails?>,
    private val teamFragmentContent4_this_0: TeamFragment,
) : Function0<Unit> {
    override operator fun invoke() {
        // Nothing happens if no team is selected or the team has no share link.
        teamFragmentContent4_state.value?.team?.shareLink?.let {
            val context = teamFragmentContent4_this_0.requireContext()
            // The link is formatted into the message text and is also passed to the intent on its
            // own.
            val string = teamFragmentContent4_this_0.getString(
                R.string.__come_join_my_wings_for_life_world_run_team,
                it
            )
            startActivitySafely(context, createShareIntent(string, it))
        }
    }
}
