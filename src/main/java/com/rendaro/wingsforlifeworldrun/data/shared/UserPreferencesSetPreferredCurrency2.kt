/*
 * Records a preferred currency in a mutable preferences set.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

/**
 * Saves the enum constant's name string, not its ordinal.
 */
private fun MutablePreferences.setPreferredCurrency(currencyType: CurrencyType) {
    set(UserPreferences.PreferenceKeys.preferredCurrency, currencyType.name)
}
