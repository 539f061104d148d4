/*
 * Sets the claimed T-shirt flag key to true; this edit takes no arguments and never writes false.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetUserClaimedAdidasTshirtEdit {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.userClaimedAdidasTshirtKey] = true
    }
}
