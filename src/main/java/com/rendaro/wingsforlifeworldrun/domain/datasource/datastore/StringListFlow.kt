/*
 * Exposes preferences as a nullable string list. Each collect subscribes to upstream and feeds
 * every snapshot to ChatSupportVisitorTagsFlowMapper, which also receives the store and the
 * DataStore itself.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringListFlow(
    private val upstream: Flow<Preferences>,
    private val store: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(ChatSupportVisitorTagsFlowMapper(collector, store, dataStore))
    }
}
