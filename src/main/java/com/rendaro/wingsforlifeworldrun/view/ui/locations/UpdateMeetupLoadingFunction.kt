package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

/**
 * Holds a reference to a UiState<LocationsTabData> property so callers can toggle loading without the model.
 */
class UpdateMeetupLoadingFunction(
    private val receiver: KMutableProperty0<UiState<LocationsTabData>>
) {
    operator fun invoke(value: Boolean) {
        // Writes through the reference via the loading extension.
        receiver.loading(value)
    }
}
