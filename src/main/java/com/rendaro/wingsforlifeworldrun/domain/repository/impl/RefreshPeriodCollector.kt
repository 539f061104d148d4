/*
 * Reads the refresh period from each Preferences snapshot and emits it, falling back to 5 when the
 * key is unset, so each snapshot yields exactly one value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshPeriodCollector<T>(private val upstream: FlowCollector<Long>): FlowCollector<T>{
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val refreshPeriod = preferences[LiveActivityPreferenceKeys.refreshPeriodKey] ?: 5L /* default */
        upstream.emit(refreshPeriod)
    }

}
