/*
 * Exposes a Preferences stream as a stream of refresh periods, mapping every snapshot through a
 * RefreshPeriodCollector on each collect.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshPeriodFlow(private val upstream: Flow<Preferences>): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
       upstream.collect(RefreshPeriodCollector(collector))
    }

}
