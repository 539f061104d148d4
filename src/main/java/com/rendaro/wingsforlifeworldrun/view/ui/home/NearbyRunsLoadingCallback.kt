/*
 * Turns a mutable UiState property into a Boolean callback that passes each loading flag to the
 * property's loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading

class NearbyRunsLoadingCallback<T>(
    private val stateProperty: KMutableProperty0<UiState<T>>
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        stateProperty.loading(isLoading)
    }
}
