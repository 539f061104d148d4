/*
 * Sets the fresh-account flag inside a preference edit, replacing any value stored before.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyIsAccountFresh(isAccountFresh: Boolean) {
    this[UserPreferences.Keys.isAccountFreshKey] = isAccountFresh
}
