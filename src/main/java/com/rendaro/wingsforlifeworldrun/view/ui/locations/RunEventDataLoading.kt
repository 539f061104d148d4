/*
 * Adapts StateUpdater.loading to a (Boolean) -> Unit callback, forwarding each flag together with
 * the held state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

class RunEventDataLoading(
    private val state: KMutableProperty0<UiState<LocationsTabData>>,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        StateUpdater.loading(state, value)
    }
}
