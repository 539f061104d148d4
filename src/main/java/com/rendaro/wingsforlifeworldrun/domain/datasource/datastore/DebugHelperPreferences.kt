package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * This class can be used for debug purposes that can be toggled manually.
 */
class DebugHelperPreferences(context: Context) : AbstractPreferences(context, debugStorageName) {

    /**
     * Built from every BooleanSettingType entry, so every type has a key. Types sharing a
     * preferencesKey string would read and write one stored value.
     */
    val settingMap = BooleanSettingType.entries.associateWith {
        booleanPreferencesKey(it.preferencesKey)
    }

    /**
     * Observes boolean settings in this debug preference store.
     *
     * @param settingType Pre-defined type of settings that can be observed in the store.
     *
     * @return Returns a flow of preference boolean value based on boolean setting type passed.
     */
    fun observeBooleanSetting(settingType: BooleanSettingType) =
        dataStore.data.getBooleanSetting(settingType).distinctUntilChanged()

    /**
     * Sets a boolean setting to the store.
     *
     * @param settingType Pre-defined type of settings that can be set in the store.
     * @param enabled State if feature is enabled or not.
     */
    suspend fun setBooleanSetting(settingType: BooleanSettingType, enabled: Boolean) {
        // The edit is a single atomic DataStore write, and the key lookup always finds an entry
        // because settingMap covers every type.
        dataStore.edit { mutablePreferences ->
            settingMap[settingType]?.let { mutablePreferences[it] = enabled }
        }
    }

    /**
     * The flow reads keys through this instance's settingMap, so keys match the ones
     * setBooleanSetting writes.
     */
    private fun Flow<Preferences>.getBooleanSetting(settingType: BooleanSettingType) =
        BooleanSettingFlow(this, this@DebugHelperPreferences, settingType = settingType)

    companion object {
        private const val debugStorageName = "debug_helper_preferences"
    }

}
