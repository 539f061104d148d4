/*
 * Adapts a Preferences flow into a flow of nullable RunEventItem values. Every collect subscribes
 * to upstream anew and hands each snapshot to a RunEventItemCollector that shares this flow's
 * userPreferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RunEventItemFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
) : Flow<RunEventItem?> {
    override suspend fun collect(collector: FlowCollector<RunEventItem?>) {
        upstream.collect(
            RunEventItemCollector(
                collector,
            userPreferences
            )
        )
    }
}
