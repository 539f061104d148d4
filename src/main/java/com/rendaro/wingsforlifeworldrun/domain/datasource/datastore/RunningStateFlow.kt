/*
 * Adapts a Preferences flow into a flow of RunningState values by collecting upstream through a
 * new RunningStateCollector per collect, so missing or unreadable state arrives as Ready.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RunningStateFlow(
    private val upstream: Flow<Preferences>,
    private val runningStatePreferences: RunningStatePreferences,
): Flow<RunningState?> {
    override suspend fun collect(collector: FlowCollector<RunningState?>) {
        upstream.collect(RunningStateCollector(collector, runningStatePreferences))
    }
}
