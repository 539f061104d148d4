package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

/**
 * Callback that forwards each loading flag to the imported loading extension on the UiState
 * property bound at construction.
 */
internal class LeaveMeetupLoadingUpdater(private val receiver: KMutableProperty0<UiState<LocationsTabData>>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.loading(value)
    }
}
