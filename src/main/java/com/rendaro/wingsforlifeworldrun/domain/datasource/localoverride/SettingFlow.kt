/*
 * Exposes one setting's resolved value as a Flow: each Preferences snapshot from upstream passes
 * through CurrentValueMapper, which emits the override, remote value or default.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingFlow<T>(
    private val upstream: Flow<Preferences>,
    private val setting: LocallyOverridableSetting<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(CurrentValueMapper(collector, setting))
    }
}
