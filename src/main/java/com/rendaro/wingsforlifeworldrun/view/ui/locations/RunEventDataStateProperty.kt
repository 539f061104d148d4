/*
 * Exposes LocationsViewModel.state as a mutable zero-argument property reference for code that
 * takes a property rather than a value. get returns viewModel.state directly and set assigns the
 * value back with an unchecked cast.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

class RunEventDataStateProperty(
    private val viewModel: LocationsViewModel,
) : MutablePropertyReference0Impl(
    viewModel,
    LocationsViewModel::class.java,
    "state",
    "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
    0,
) {
    /**
     * No caching: every call reads the view model's current state.
     */
    override fun get(): UiState<LocationsTabData> {
        return viewModel.state
    }

    /**
     * A value that is not a UiState<LocationsTabData> throws ClassCastException here.
     */
    override fun set(value: Any?) {
        viewModel.state = value as UiState<LocationsTabData>
    }
}
