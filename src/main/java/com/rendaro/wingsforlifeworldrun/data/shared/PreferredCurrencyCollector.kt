/*
 * Maps each preferences snapshot to a CurrencyType and falls back to CurrencyType.default when no
 * currency is stored.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import kotlinx.coroutines.flow.FlowCollector

internal class PreferredCurrencyCollector(
    private val collector: FlowCollector<CurrencyType>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val currency = value[UserPreferences.PreferenceKeys.preferredCurrency]
        // valueOf throws IllegalArgumentException if the stored name matches no constant, and that
        // exception propagates to whoever collects the flow.
        val type = CurrencyType.valueOf(currency ?: CurrencyType.default.name)
        collector.emit(type)
    }
}
