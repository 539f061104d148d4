/*
 * Wraps a preferences flow so that collecting it yields the fresh-account flag, with
 * IsAccountFreshCollector doing the conversion for each snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAccountFreshFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each collect starts a new upstream collection, and upstream errors or cancellation pass
        // straight through.
        upstream.collect(IsAccountFreshCollector(collector))
    }
}
