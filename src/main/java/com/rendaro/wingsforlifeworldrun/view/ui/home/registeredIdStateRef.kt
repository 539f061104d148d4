/*
 * Provides the view model's state property as a bound reference for reading and replacing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun HomeViewModel.registeredIdStateRef(): KMutableProperty0<UiState<HomeTabData>> = this::state
