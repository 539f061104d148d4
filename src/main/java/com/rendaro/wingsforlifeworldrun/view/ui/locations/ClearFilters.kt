/*
 * Under the state mutex, clears the applied meetup filters and the donations, and when clearAll is
 * set also empties the run event and meetup lists. The effect it sets tells the screen whether a
 * full clear happened.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class ClearFilters(
  private val viewModel: LocationsViewModel,
  private val clearAll: Boolean,
) : suspend () -> Unit {

  override suspend fun invoke() {
    viewModel.state.mutex.withLock {
      viewModel.state.data?.let { currentState ->
        val updatedContent = (currentState as LocationsTabData).copy(
          runEvents = if (clearAll) emptyList() else currentState.runEvents,
          meetups = if (clearAll) emptyList() else currentState.meetups,
          locationsAction = if (clearAll) LocationsEffect.FilterCleared else LocationsEffect.NoAction,
          meetupsAppliedFilters = emptyList(),
          userProfileDonations = emptyList()
        )
        viewModel.state = viewModel.state.copy(data = updatedContent)
      }
    }
  }
  
}
