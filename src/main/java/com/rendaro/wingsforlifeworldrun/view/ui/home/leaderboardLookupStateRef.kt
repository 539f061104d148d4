/*
 * Gives a bound reference to the view model's state property, which the other reference helpers
 * also return.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun HomeViewModel.leaderboardLookupStateRef(): KMutableProperty0<UiState<HomeTabData>> = this::state
