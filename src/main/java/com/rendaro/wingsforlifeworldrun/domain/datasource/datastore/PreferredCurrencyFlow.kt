package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used for observing the active currency preferences set by the user.
 *
 * @property upstream Intermediate flow, result of a [dataStore.data] call.
 */
class PreferredCurrencyFlow(private val upstream: Flow<Preferences>) : Flow<CurrencyType> {
    /**
     * The currency is resolved again on every Preferences emission, so the fromLocale fallback is
     * re-evaluated each time too.
     */
    override suspend fun collect(collector: FlowCollector<CurrencyType>) {
        upstream.collect(
            PreferredCurrencyCollector(collector)
        )
    }
}
