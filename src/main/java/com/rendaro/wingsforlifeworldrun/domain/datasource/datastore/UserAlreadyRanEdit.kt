/*
 * Records whether the user has already run by writing the boolean under its preferences key.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun userAlreadyRanEdit(preferences: MutablePreferences, ran: Boolean) {
    preferences[UserPreferences.Keys.userAlreadyRan2023Key] = ran
}
