/*
 * Adapts a Preferences flow into a Boolean flow: each collect subscribes upstream with a
 * FirstTimeLocationCollector that wraps the caller's collector, so each snapshot yields one flag.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTimeLocationFlow(
    private val upstream: Flow<Preferences>
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            FirstTimeLocationCollector(
                upstream = collector,
            )
        )
    }
}
