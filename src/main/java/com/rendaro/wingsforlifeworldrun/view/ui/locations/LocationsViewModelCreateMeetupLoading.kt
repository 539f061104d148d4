/*
 * Adapts the bound state property into a plain Boolean callback that switches its loading flag
 * through the loading extension, usable wherever a (Boolean) -> Unit is expected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

internal class LocationsViewModelCreateMeetupLoading(
    private val state: KMutableProperty0<UiState<LocationsTabData>>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.loading(value)
    }
}
