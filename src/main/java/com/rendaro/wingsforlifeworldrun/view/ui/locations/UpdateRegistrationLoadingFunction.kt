package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

/**
 * Holds a UiState<LocationsTabData> property reference so the loading flag can be toggled through it.
 */
class UpdateRegistrationLoadingFunction(
    private val receiver: KMutableProperty0<UiState<LocationsTabData>>
) {

    operator fun invoke(value: Boolean) {
        receiver.loading(value)
    }

}
