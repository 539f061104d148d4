/*
 * Decodes the stored current participated event JSON into a CurrentEvent, returning null when
 * nothing usable is stored.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences.Keys.currentParticipatedEventKey
import com.rendaro.wingsforlifeworldrun.domain.model.CurrentEvent
import timber.log.Timber

internal fun Preferences.currentEventValue(
    userPreferences: UserPreferences
): CurrentEvent? {
    val json = this[currentParticipatedEventKey] ?: ""
    return try {
        // Blank or missing values skip the adapter and give null directly; a parse exception is
        // logged and also yields null, leaving the stored value untouched.
        if (json.isNotBlank())
            userPreferences.getCurrentEventAdapter().fromJson(json)
        else
            null
    } catch (e: Exception) {
        Timber.e("Json parsing error " + e.message)
        null
    }
}
