/*
 * Produces a non-suspending callback that applies each loading flag to the referenced state
 * through the model's loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

internal fun startingPointLoadingUpdate(stateRef: KMutableProperty0<UiState<HomeTabData>>): (Boolean) -> Unit =
    { loading -> stateRef.loading(loading) }
