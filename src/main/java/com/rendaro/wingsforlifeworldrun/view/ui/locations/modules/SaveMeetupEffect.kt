/*
 * Reacts to the view model's current locationsAction: only a MeetupCreationOrUpdateFailed result
 * changes anything, and every other action is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsEffect
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

class SaveMeetupEffect(
    private val viewModel: LocationsTabData,
    private val onSave: () -> Unit,
    private val isSaving: MutableState<Boolean>,
    private val pendingText: MutableState<String>
) {

    operator fun invoke() {
        when (val action = viewModel.locationsAction) {
            is LocationsEffect.MeetupCreationOrUpdateFailed -> {
                // Both states are set before onSave runs, so onSave sees isSaving as true and sees
                // the failure text; a null message becomes an empty string.
                isSaving.value = true
                pendingText.value = action.message ?: ""
                onSave()
            }
            else -> {}
        }
    }
}
