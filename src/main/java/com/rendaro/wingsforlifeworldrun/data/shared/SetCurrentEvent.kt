/*
 * Saves the event the user currently takes part in as JSON, or clears it when there is no event
 * response.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences.PreferenceKeys

suspend fun MutablePreferences.setCurrentEvent(
  response: EventApi.EventResponse?,
  userPreferences: UserPreferences,
) {
  val key = PreferenceKeys.currentParticipatedEvent
  // A null response removes the key, so no stale event JSON stays behind.
  if (response == null) {
    remove(key)
    return
  }
  this[key] = userPreferences.eventResponseAdapter.toJson(response)
}
