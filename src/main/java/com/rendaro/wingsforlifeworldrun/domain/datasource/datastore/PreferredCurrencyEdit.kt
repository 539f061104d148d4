/*
 * Records the preferred currency in a mutable preferences object.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal fun preferredCurrencyEdit(preferences: MutablePreferences, currency: CurrencyType) {
    // Saved as the constant's declared name, so renaming a constant changes the stored text.
    preferences[UserPreferences.Keys.preferredCurrencyKey] = currency.name
}
