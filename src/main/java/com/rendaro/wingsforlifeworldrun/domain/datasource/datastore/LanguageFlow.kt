/*
 * Adapts a Flow of Preferences into a Flow of String: each collection collects the upstream flow
 * through a LanguageCollector wrapped around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageFlow(
    private val flow: Flow<Preferences>
    ) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            LanguageCollector(
                collector
            )
        )
    }
}
