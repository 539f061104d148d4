/*
 * Exposes the preferred currency as a flow. Each collect call sends every upstream preferences
 * snapshot through a new PreferredCurrencyCollector, which emits the matching CurrencyType.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferredCurrencyFlow(
    private val flow: Flow<Preferences>
) : Flow<CurrencyType> {
    override suspend fun collect(collector: FlowCollector<CurrencyType>) {
        flow.collect(PreferredCurrencyCollector(collector = collector))
    }
}
