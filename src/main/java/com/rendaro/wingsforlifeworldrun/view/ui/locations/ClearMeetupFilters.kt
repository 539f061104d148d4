/*
 * Clears the applied meetup filters and donations but keeps run events and meetups, and still sets
 * the FilterCleared effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class ClearMeetupFilters(private val viewModel: LocationsViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    // Holding the mutex stops another writer from replacing the state between reading data and
    // assigning the updated copy.
    viewModel.state.mutex.withLock {
      // Applied meetup filters and donations are emptied. Null content leaves state unchanged.
      viewModel.state.data?.let { currentState ->
        val updatedContent = (currentState as LocationsTabData).copy(
          locationsAction = LocationsEffect.FilterCleared,
          meetupsAppliedFilters = emptyList(),
          userProfileDonations = emptyList()
        )
        viewModel.state = viewModel.state.copy(data = updatedContent)
      }
    }
  }
}
