/*
 * Adapts StateUpdater.error to a suspend (String) -> Unit callback, passing the held state
 * property and each message.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

class RunEventsError(
    private val state: KMutableProperty0<UiState<LocationsTabData>>,
) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        StateUpdater.error(state, message)
    }
}
