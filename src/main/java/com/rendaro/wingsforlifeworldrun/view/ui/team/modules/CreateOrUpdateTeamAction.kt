/*
 * Builds a TeamRequest from the current form state and sends it to either the create callback or
 * the update callback. The choice depends on whether a team is already selected. Afterwards it
 * calls b on the keyboard controller if one was supplied.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.o2_2
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData

internal class CreateOrUpdateTeamAction(private val keyboardController: o2_2?, private val nameState: MutableState<String>,
    private val descriptionState: MutableState<String>, private val goalState: MutableState<Int?>,
    private val currencyState: MutableState<CurrencyType?>, private val lockedState: MutableState<Boolean>,
    private val teamTabData: TeamTabData, private val onCreateTeam: (TeamRequest) -> Unit,
    private val onUpdateTeam: (String, TeamRequest) -> Unit) : () -> Unit
{
  override fun invoke() {
    val name = nameState.value
    val description = descriptionState.value
    // A goal left empty (null) is sent as 0, and a missing currency falls back to
    // CurrencyType.fromLocale().
    val goalAmount = goalState.value ?: 0
    val currencyType = currencyState.value ?: CurrencyType.fromLocale()
    val isLocked = lockedState.value
    val request = TeamRequest(name, goalAmount, currencyType, description, isLocked)
    val existingTeam = teamTabData.selectedTeamData?.team
    // With no selected team the request creates a new team. Otherwise the same request updates the
    // selected team, using its id.
    if (existingTeam == null) {
      onCreateTeam(request)
    } else {
      onUpdateTeam(existingTeam.id, request)
    }
    keyboardController?.b()
  }
}
