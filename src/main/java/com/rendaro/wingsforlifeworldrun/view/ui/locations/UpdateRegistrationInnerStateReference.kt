/*
 * Reads and overwrites the view model's locations state directly through get and set, without
 * acquiring the state's mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState

class UpdateRegistrationInnerStateReference(private val model: LocationsViewModel) {
    fun get(): UiState<LocationsTabData> = model.state
    fun set(value: UiState<LocationsTabData>) { model.state = value }
}
