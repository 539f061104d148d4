/*
 * Exposes the view model's state property as a reference bound to this view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun HomeViewModel.startingPointStateRef(): KMutableProperty0<UiState<HomeTabData>> = this::state
