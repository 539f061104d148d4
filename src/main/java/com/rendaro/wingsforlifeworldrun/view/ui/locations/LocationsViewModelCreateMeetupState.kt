/*
 * Lets the view model's state be read and written through a property reference; get and set go
 * straight to the view model's current state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the view model's state property.
internal class LocationsViewModelCreateMeetupState(
    private val viewModel: LocationsViewModel,
) : MutablePropertyReference0Impl(
    viewModel,
    LocationsViewModel::class.java,
    "state",
    "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
    0,
) {
    override fun get(): Any? {
        return viewModel.state
    }

    /**
     * A non-UiState value throws ClassCastException; the type argument is erased and unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        viewModel.state = value as UiState<LocationsTabData>
    }
}
