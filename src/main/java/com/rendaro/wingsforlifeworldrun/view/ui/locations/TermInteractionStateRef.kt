package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Directly reads and writes the view model's state property; it takes no lock itself.
 */
internal class TermInteractionStateRef(private val viewModel: LocationsViewModel) {
    fun get(): UiState<LocationsTabData> = viewModel.state
    fun set(value: UiState<LocationsTabData>) { viewModel.state = value }
}
