/*
 * Returns a mutable reference bound to the view model's state property, which is the same property
 * every shown reference helper uses.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun HomeViewModel.registeredIdErrorStateRef(): KMutableProperty0<UiState<HomeTabData>> = this::state
