package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Reads and writes the view model's state property directly; it does no locking of its own.
 */
internal class LeaveMeetupStateRef(private val viewModel: LocationsViewModel) {
    fun get(): UiState<LocationsTabData> = viewModel.state
    fun set(value: UiState<LocationsTabData>) { viewModel.state = value }
}
