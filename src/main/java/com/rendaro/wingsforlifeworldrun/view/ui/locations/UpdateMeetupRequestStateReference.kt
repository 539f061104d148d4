/*
 * Lets callers read and replace the view model's locations state directly, with no locking around
 * either access.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState

class UpdateMeetupRequestStateReference(private val model: LocationsViewModel) {
    fun get(): UiState<LocationsTabData> = model.state
    fun set(value: UiState<LocationsTabData>) { model.state = value }
}
