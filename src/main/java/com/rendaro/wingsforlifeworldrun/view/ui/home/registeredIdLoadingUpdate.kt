/*
 * Creates a callback that forwards every loading flag to the model's loading extension on the
 * referenced state, without suspending.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

internal fun registeredIdLoadingUpdate(stateRef: KMutableProperty0<UiState<HomeTabData>>): (Boolean) -> Unit =
    { loading -> stateRef.loading(loading) }
