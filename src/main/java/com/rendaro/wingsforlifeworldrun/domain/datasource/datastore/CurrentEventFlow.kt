/*
 * Maps each Preferences snapshot to the decoded current event, emitting null when none is stored
 * or its JSON fails to parse.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.CurrentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.currentEventFlow(
    userPreferences: UserPreferences
): Flow<CurrentEvent?> {
    return map { it.currentEventValue(userPreferences) }
}
