/*
 * Returns a bound, mutable reference to the view model's state, used for the registration id
 * lookup.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun HomeViewModel.registeredIdLookupStateRef(): KMutableProperty0<UiState<HomeTabData>> = this::state
