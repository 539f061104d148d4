/*
 * Stores app-wide settings in the preferences file named app_preferences, using the store that
 * AbstractPreferences looks up by file path. Each setter runs one DataStore edit that writes a
 * single key, and config objects are turned into JSON with Moshi before they are stored.
 * getConfigurationUrl reads one snapshot, while the two flow properties wrap the store's data so
 * callers can keep observing it. Every read and write goes through context.dataStore, which
 * resolves to the same shared store as the inherited dataStore field.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.stringPreferencesKey
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.distinctUntilChanged
import java.time.Instant

class AppPreferences(val context: Context, moshi: Moshi) : AbstractPreferences(context, "app_preferences") {

    /**
     * Moshi adapters that produce the JSON strings written under appConfigurationKey and
     * globalConfigurationKey; they reach the flow classes because this instance is passed into
     * them.
     */
    internal val configurationAdapter = moshi.adapter(Configuration::class.java)
    internal val globalConfigAdapter = moshi.adapter(GlobalConfig::class.java)

    /**
     * Each read of the getter builds a new flow over the store's data, and distinctUntilChanged
     * drops any emission that equals the one before it.
     */
    val globalConfigFlow
        get() = context.dataStore.let { store ->
            GlobalConfigFlow(store.data, this, store).distinctUntilChanged()
        }

    val configurationFlow
        get() = context.dataStore.let { store ->
            ConfigurationFlow(store.data, this, store).distinctUntilChanged()
        }

    /**
     * The key name strings are what is saved on disk, so renaming a key leaves values saved
     * earlier unreadable under the new name.
     */
    companion object {
        internal val shouldStartOnboardingKey = booleanPreferencesKey("should_start_onboarding")
        internal val userClaimedAdidasTshirtKey = booleanPreferencesKey("user_claimed_adidas_tshirt")
        internal val appConfigurationKey = stringPreferencesKey("app_configuration")
        internal val globalConfigurationKey = stringPreferencesKey("GLOBAL_CONFIGURATION")
        internal val firstTimeForegroundLocationRequestedKey =
            booleanPreferencesKey("first_time_foreground_location_requested")
        internal val firstTimePreciseLocationRequestedKey =
            booleanPreferencesKey("first_time_precise_location_requested")
        internal val unauthorizedLogoutKey = booleanPreferencesKey("unauthorized_logout")
        internal val configurationUrlKey = stringPreferencesKey("configuration_url")

        /** Where the app configuration is downloaded from unless the setting names another URL. */
        const val DEFAULT_CONFIGURATION_URL = "https://files.config.example/app/config.json"
    }

    /** The URL of the app configuration file (a setting, so a run can point the app at another backend). */
    suspend fun getConfigurationUrl(): String =
        context.dataStore.data.first()[configurationUrlKey] ?: DEFAULT_CONFIGURATION_URL

    /**
     * The stored URL replaces the default that getConfigurationUrl returns until the key is
     * removed, for example by clear().
     */
    suspend fun setConfigurationUrl(url: String) {
        context.dataStore.edit { preferences ->
            preferences[configurationUrlKey] = url
        }
    }

    /**
     * Builds one key per activity id, with a fixed instant's epoch milliseconds in the name, so
     * values saved under a different instant are not read back; activity id abc gives
     * user_already_ran_<millis>_abc.
     */
    internal fun userAlreadyRanKey(activityId: String) =
        booleanPreferencesKey(
            "user_already_ran_${
                Instant.parse("2025-05-04T11:00:00.000000Z").toEpochMilli()
            }_$activityId"
        )

    suspend fun setConfiguration(configuration: Configuration) {
        context.dataStore.edit { preferences ->
            preferences[appConfigurationKey] = configurationAdapter.toJson(configuration)
        }
    }

    /**
     * Only ever writes false; no method in this class writes true back, and only clear() removes
     * the value.
     */
    suspend fun setFirstTimeForegroundLocationRequested() {
        context.dataStore.edit { preferences ->
            preferences[firstTimeForegroundLocationRequestedKey] = false
        }
    }

    suspend fun setFirstTimePreciseLocationRequested() {
        context.dataStore.edit { preferences ->
            preferences[firstTimePreciseLocationRequestedKey] = false
        }
    }

    suspend fun setGlobalConfig(config: GlobalConfig) {
        context.dataStore.edit { preferences ->
            preferences[globalConfigurationKey] = globalConfigAdapter.toJson(config)
        }
    }

    suspend fun setShouldStartOnboarding(shouldStartOnboarding: Boolean) {
        context.dataStore.edit { editor ->
            editor[shouldStartOnboardingKey] = shouldStartOnboarding
        }
    }

    suspend fun setUnauthorizedLogout(unauthorizedLogout: Boolean) {
        context.dataStore.edit { editor ->
            editor[unauthorizedLogoutKey] = unauthorizedLogout
        }
    }

    suspend fun setUserAlreadyRan(uiid: String, alreadyRan: Boolean) {
        context.dataStore.edit { editor ->
            editor[userAlreadyRanKey(uiid)] = alreadyRan
        }
    }

    /**
     * Only ever writes true; no method here unsets it apart from clear(), which empties the whole
     * store.
     */
    suspend fun setUserClaimedAdidasTshirt() {
        context.dataStore.edit { editor ->
            editor[userClaimedAdidasTshirtKey] = true
        }
    }
}
