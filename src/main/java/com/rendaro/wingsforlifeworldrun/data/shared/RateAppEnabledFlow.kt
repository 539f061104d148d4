/*
 * Exposes the rate-app flag as a Boolean flow by collecting the upstream preferences flow through
 * a RateAppEnabledCollector, which turns an absent value into true.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RateAppEnabledFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RateAppEnabledCollector(collector = collector))
    }
}
