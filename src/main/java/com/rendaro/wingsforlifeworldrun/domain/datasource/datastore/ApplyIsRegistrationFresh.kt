/*
 * Sets the fresh-registration flag inside a preference edit, replacing any value stored before.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyIsRegistrationFresh(isRegistrationFresh: Boolean) {
    this[UserPreferences.Keys.isRegistrationFreshKey] = isRegistrationFresh
}
