/*
 * Lets a coroutine caller hand an error message to the error extension on the locations state,
 * through a mutable property reference rather than the model itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import kotlin.reflect.KMutableProperty0

/**
 * Reports an error message on the referenced UiState<LocationsTabData>.
 */
class UpdateRegistrationErrorFunction(
    private val receiver: KMutableProperty0<UiState<LocationsTabData>>
) {
    suspend operator fun invoke(message: String) {
        receiver.error(message)
    }
}
