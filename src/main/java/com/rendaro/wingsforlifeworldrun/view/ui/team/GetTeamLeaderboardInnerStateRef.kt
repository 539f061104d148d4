/*
 * Gives a bound, writable reference to this view model's state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

private fun TeamViewModel.getTeamLeaderboardInnerStateRef(): KMutableProperty0<UiState<TeamTabData>> = ::state
