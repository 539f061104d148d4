/*
 * Gives direct get and set access to the view model's locations state without using its mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState

class UpdateMeetupStateReference(private val model: LocationsViewModel) {
    fun get(): UiState<LocationsTabData> = model.state
    fun set(value: UiState<LocationsTabData>) { model.state = value }
}
