/*
 * Reacts to the one-shot locationsAction held in the tab state. Most effects need no work here and
 * return at once; MessageDeleted resets the meetup state and reloads meetup messages, while
 * AttendeeRemoved clears the attendee filter and reloads the attending total. Only these two cases
 * go on to call refreshState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import com.rendaro.wingsforlifeworldrun.view.model.UiState

private class LocationsTabEffect(
	private val stateHolder: UiState<LocationsTabData>,
	private val viewModel: LocationsViewModel,
) {
	suspend operator fun invoke() {
		when (stateHolder.data.locationsAction) {
			// Returning here also skips the refreshState call at the end.
			LocationsEffect.CenterMapCamera,
			LocationsEffect.MeetupDeleted,
			LocationsEffect.MeetupDeletionFailed,
			is LocationsEffect.MeetupCreationOrUpdateFailed,
			LocationsEffect.HeaderImageUploaded,
			LocationsEffect.FilterApplied,
			LocationsEffect.FilterCleared,
			is LocationsEffect.ShowMeetupOnMap,
			LocationsEffect.NoAction,
			-> return

			LocationsEffect.MessageDeleted -> {
				viewModel.resetMeetupState()
				viewModel.launchWithLoadingState(
					block = LatestMeetupMessagesEffect(viewModel),
				)
			}

			LocationsEffect.AttendeeRemoved -> {
				viewModel.setAttendeeFilter(null)
				viewModel.launchWithLoadingState(
					block = AttendingTotalAmountEffect(viewModel),
				)
			}
		}
		viewModel.refreshState()
	}
}
