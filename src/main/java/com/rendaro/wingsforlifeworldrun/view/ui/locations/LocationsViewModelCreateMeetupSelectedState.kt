package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the view model's state property.
internal class LocationsViewModelCreateMeetupSelectedState(
    private val viewModel: LocationsViewModel,
) : MutablePropertyReference0Impl(
    viewModel,
    LocationsViewModel::class.java,
    "state",
    "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
    0,
) {
    /**
     * Each call reads viewModel.state afresh, so this reference always reflects the current state.
     */
    override fun get(): Any? {
        return viewModel.state
    }

    /**
     * Only the UiState type is checked here; the LocationsTabData argument is erased and never
     * verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        viewModel.state = value as UiState<LocationsTabData>
    }
}
