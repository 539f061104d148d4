/*
 * Builds a suspending callback that passes each error message to the error extension on the given
 * state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import kotlin.reflect.KMutableProperty0

internal fun LocationsViewModel.errorUpdater(stateProperty: KMutableProperty0<UiState<LocationsTabData>>): suspend (String) -> Unit =
    { message -> stateProperty.error(message) }
