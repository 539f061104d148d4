/*
 * Turns the current event into JSON through the adapter on UserPreferences and stores it under one
 * fixed key, or removes that key when the event is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.domain.model.CurrentEvent

internal fun MutablePreferences.applyCurrentEvent(
    currentEvent: CurrentEvent?,
    userPreferences: UserPreferences,
) {
    if (currentEvent != null) {
        this[UserPreferences.Keys.currentParticipatedEventKey] = userPreferences.currentEventAdapter.toJson(currentEvent)
    } else {
        // A null event clears the entry instead of leaving an older event in place.
        this.remove(UserPreferences.Keys.currentParticipatedEventKey)
    }
}
