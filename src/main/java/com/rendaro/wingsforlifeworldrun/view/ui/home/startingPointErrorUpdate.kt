/*
 * Produces a suspending callback that records each given message as an error through the model's
 * error extension on the referenced state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import kotlin.reflect.KMutableProperty0

internal fun startingPointErrorUpdate(stateRef: KMutableProperty0<UiState<HomeTabData>>): suspend (String) -> Unit =
    { message -> stateRef.error(message) }
