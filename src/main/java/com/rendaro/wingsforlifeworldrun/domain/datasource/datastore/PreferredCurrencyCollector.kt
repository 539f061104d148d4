/*
 * Maps each Preferences snapshot to the user's preferred currency and emits it downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import kotlinx.coroutines.flow.FlowCollector

class PreferredCurrencyCollector(private val downstream: FlowCollector<CurrencyType>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val stringCurrencyType: String? = value[UserPreferences.Keys.preferredCurrencyKey]
        // A stored name is resolved with CurrencyType.valueOf, and CurrencyType.fromLocale
        // supplies the currency only when no value is stored.
        val currencyType = stringCurrencyType?.let { CurrencyType.valueOf(it) } ?: CurrencyType.fromLocale()
        downstream.emit(currencyType)
    }
}
