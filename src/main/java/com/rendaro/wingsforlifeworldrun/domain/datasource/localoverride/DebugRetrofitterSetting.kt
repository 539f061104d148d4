/*
 * Bundles the retrofitting type and lsf threshold as two string settings in the debug helper
 * preferences, each with its own remote key, local key and default. setRemoteStrategy writes only
 * the remote keys, so a local override set earlier still takes precedence when read.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride

import androidx.datastore.preferences.core.stringPreferencesKey
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.model.config.RetrofittingStrategy

class DebugRetrofitterSetting(debugHelperPreferences: DebugHelperPreferences) {

    val typeSetting = LocallyOverridableSetting<String>(
        preferences = debugHelperPreferences,
        remoteKey = stringPreferencesKey("retrofitting_type_app_config"),
        localKey = stringPreferencesKey("retrofitting_type_local"),
        defaultValue = "disabled"
    )

    val lsfThresholdSetting = LocallyOverridableSetting<String>(
        preferences = debugHelperPreferences,
        remoteKey = stringPreferencesKey("lsf_threshold_app_config"),
        localKey = stringPreferencesKey("lsf_threshold_local"),
        defaultValue = "0.001"
    )

    suspend fun setRemoteStrategy(strategy: RetrofittingStrategy) {
        typeSetting.setRemoteValue(strategy.type)
        // The threshold is stored as text to fit the String key.
        lsfThresholdSetting.setRemoteValue(strategy.lsfThreshold.toString())
    }
}
