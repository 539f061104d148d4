/*
 * Gives a bound, writable reference to the view model's state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

private fun TeamViewModel.joinTeamStateRef(): KMutableProperty0<UiState<TeamTabData>> = ::state
