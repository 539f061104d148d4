/*
 * Toggles the user's attendance at the selected meetup. When already attending, it runs
 * LeaveMeetupAction with leave-specific loading and error updaters. Otherwise it registers for the
 * meetup's first upcoming date, then, under the state mutex, refreshes the registered date ids and
 * raises the attendee count.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.sync.withLock
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading

internal class AttendingAction(
  private val attending: Boolean,
  private val viewModel: LocationsViewModel,
) : suspend () -> Unit {
  
  override suspend fun invoke() {
    if (attending) {
      viewModel.launchWithLoadingState(
        onLoading = LeaveMeetupLoadingUpdater(viewModel::state),
        onError = LeaveMeetupErrorUpdater(viewModel::state),
        block = { LeaveMeetupAction(viewModel)() }
      )
    } else {
      viewModel.launchWithLoadingState(
        onLoading = { isLoading -> (viewModel::state).loading(isLoading) },
        onError = { message -> (viewModel::state).error(message) },
        block = {
          val content = viewModel.state.data as LocationsTabData?
          val attended = content?.selectedMeetup?.upcomingDates?.firstOrNull()?.id?.let {
            viewModel.meetupApi.attendMeetup(id = it)
            true
          } ?: false
          if (attended) viewModel.state.mutex.withLock {
            viewModel.state.data?.let { currentContent ->
              // The state is captured before the meetup ids are fetched and copied afterwards.
              val currentState = viewModel.state
              val registeredMeetupIds = viewModel.meetupApi.getAttendingMeetupDateIds().orEmpty()
              val updatedContent = (currentContent as LocationsTabData).copy(
                selectedMeetup = currentContent.selectedMeetup?.let {
                  it.copy(
                    numberOfAttendees = it.numberOfAttendees + 1
                  )
                },
                registeredMeetupIds = registeredMeetupIds,
              )
              viewModel.state = currentState.copy(data = updatedContent)
            }
          }
        }
      )
    }
  }
}
