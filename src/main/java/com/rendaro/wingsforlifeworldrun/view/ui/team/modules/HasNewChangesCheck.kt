/*
 * Decides whether the form differs from the selected team, or, when no team is selected, whether
 * there is anything worth creating. It reads the current form states each time it is called.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.amountIn
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData

internal class HasNewChangesCheck(private val teamTabData: TeamTabData, private val nameState: MutableState<String>,
                                 private val descriptionState: MutableState<String>, private val lockedState: MutableState<Boolean>,
                                 private val currencyState: MutableState<CurrencyType>, private val goalState: MutableState<Int?>) :
    () -> Boolean {
  override fun invoke(): Boolean {
    val existingTeam = teamTabData.selectedTeamData?.team
    // When editing, each text field is trimmed before the comparison. isLocked is an Int that
    // counts as locked only when it equals 1. A null goal never equals the stored Int amount, so
    // clearing the goal always counts as a change.
    return if (existingTeam != null) {
      // A blank name does not count as a change of the existing name.
      (nameState.value.isNotBlank() && nameState.value.trim() != existingTeam.name) ||
          descriptionState.value.trim() != existingTeam.description ||
          lockedState.value != (existingTeam.isLocked == 1) ||
          currencyState.value != existingTeam.donationInformation.goal.currency ||
          goalState.value != existingTeam.donationInformation.goal.amountIn(existingTeam.donationInformation.goal.currency).toInt()
    }
    else {
      // When creating, only the name matters: a name made only of spaces reports no changes.
      nameState.value.trim().isNotBlank()
    }
  }
}
