package com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentValueMapper<T>(
    private val upstream: FlowCollector<T>,
    private val setting: LocallyOverridableSetting<T>
) : FlowCollector<Preferences> {

    // The local override wins over the remote value, which wins over the default.
    override suspend fun emit(value: Preferences) {
        // The local key's presence, not its content, decides. For example, with no local value and
        // remote "0.002", this emits "0.002"; with neither, the default.
        val currentValue = value[setting.localKey]
        if (currentValue != null) {
            upstream.emit(currentValue)
        } else {
            upstream.emit(value[setting.remoteKey] ?: setting.defaultValue)
        }
    }
}
