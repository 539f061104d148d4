/*
 * Receives each Preferences snapshot and emits downstream the Boolean stored for one setting type.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import kotlinx.coroutines.flow.FlowCollector

class BooleanSettingCollector(
    private val downstream: FlowCollector<Boolean>,
    private val preferences: DebugHelperPreferences,
    private val settingType: BooleanSettingType
) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val settingKey = preferences.settingMap[settingType]
        // Falls back to settingType.defaultValue when settingMap has no key for the type or the
        // snapshot holds no value for that key, so downstream always receives a Boolean.
        val settingValue = settingKey?.let { value[it] } ?: settingType.defaultValue
        downstream.emit(settingValue)
    }
}
