/*
 * Builds a non-suspending callback that passes each loading flag to the loading extension on the
 * given state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

internal fun LocationsViewModel.loadingUpdater(stateProperty: KMutableProperty0<UiState<LocationsTabData>>): (Boolean) -> Unit =
    { isLoading -> stateProperty.loading(isLoading) }
