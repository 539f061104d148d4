package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used for observing preferences of BooleanSettingType.
 *
 * @property upstream Intermediate flow, result of a [dataStore.data] call.
 * @property preferences Main Datastore class. Used to retrieve the SettingKey for the respective SettingType.
 * @property settingType Setting preference we want to observe.
 */
class BooleanSettingFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: DebugHelperPreferences,
    private val settingType: BooleanSettingType
) : Flow<Boolean> {
    /**
     * Every call builds a new collector and starts its own upstream collection, so each collector
     * gets one mapped Boolean per Preferences emission, independently of other collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            BooleanSettingCollector(collector, preferences, settingType)
        )
    }
}
