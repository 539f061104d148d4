package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlin.reflect.KMutableProperty0
import uistate.UiState
import uistate.loading

/**
 * Adapts a UiState property into a plain (Boolean) -> Unit loading callback.
 */
class NearbyRunsLoadingCallback<T>(
    private val stateProperty: KMutableProperty0<UiState<T>>
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        stateProperty.loading(isLoading)
    }
}
