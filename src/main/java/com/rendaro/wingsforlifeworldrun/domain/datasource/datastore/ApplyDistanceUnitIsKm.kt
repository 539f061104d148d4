/*
 * Stores whether distances are shown in kilometres as a Boolean in a preference edit.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyDistanceUnitIsKm(isKm: Boolean) {
    this[UserPreferences.Keys.distanceUnitIsKmKey] = isKm
}
