package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import kotlin.reflect.KMutableProperty0

/**
 * Suspending callback that hands each failure message to the imported error extension on the
 * UiState property captured at construction.
 */
internal class LeaveMeetupErrorUpdater(private val receiver: KMutableProperty0<UiState<LocationsTabData>>) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        receiver.error(message)
    }
}
