/*
 * Wraps a fixed set of CreateOrEditTeamScreen arguments as a (Composer, Int) function so the
 * screen can be composed again with exactly the values it was first given. No state is kept beyond
 * these constructor values, which are read unchanged on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData

internal class CreateOrEditTeamScreenRecomposeAction(private val teamTabData: TeamTabData,
                                                           private val teamId: String?,
                                                           private val onBack: () -> Unit,
                                                           private val onDeleteRequested: () -> Unit,
                                                           private val onCreateTeam: (TeamRequest) -> Unit,
                                                           private val onUpdateTeam: (String, TeamRequest) -> Unit,
                                                           private val onDelete: (String) -> Unit,
                                                           private val changed: Int) : (Composer, Int) -> Unit
{
  override fun invoke(composer: Composer, unused: Int) {
    // The Int handed to invoke is ignored. The stored changed value is used instead, with its
    // lowest bit forced on (for example 6 becomes 7) before it goes through u1_2.a.
    CreateOrEditTeamScreen(teamTabData, teamId, onBack, onDeleteRequested, onCreateTeam, onUpdateTeam, onDelete,
        composer, u1_2.a(changed or 1))
  }
}
