/*
 * Stores tokens, coordinator config lists, last run results and a cached location for each run
 * type in the "run_config_preferences" DataStore. Everything is saved as a string, and structured
 * values are saved as Moshi JSON. Token and config reads are one-shot suspend calls on the current
 * snapshot. The cached location and last run result are flows that re-emit only when the decoded
 * value changes. A stored value that fails to parse is removed and read as null. A RunType of
 * PrepRun selects the prep keys, and any other RunType selects the racing-day keys.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.rendaro.wingsforlifeworldrun.data.network.CoordinatorConfigType
import com.rendaro.wingsforlifeworldrun.data.network.PubsubApi
import com.rendaro.wingsforlifeworldrun.util.RunResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import logging.Logger

class RunConfigPreferences(private val context: Context) :
    AbstractPreferences(context, "run_config_preferences") {
    object PreferenceKeys {
        val prepRunToken = stringPreferencesKey("prep_run_token")
        val racingDayRunToken = stringPreferencesKey("racing_day_run_token")
        val prepRunCoordinatorConfigs = stringPreferencesKey("prep_run_coordinator_configs")
        val racingDayCoordinatorConfigs = stringPreferencesKey("racing_day_coordinator_configs")
        val prepRunResult = stringPreferencesKey("prep_run_result")
        val racingDayResult = stringPreferencesKey("racing_day_result")
        val cachedLocation = stringPreferencesKey("cached_location")
    }

    private val coordinatorConfigsAdapter: JsonAdapter<List<PubsubApi.CoordinatorConfig>>
    private val runResultAdapter: JsonAdapter<RunResult>
    private val cachedLocationAdapter: JsonAdapter<CachedLocation>

    init {
        // The polymorphic factory is added before KotlinJsonAdapterFactory so it handles
        // CoordinatorConfig first. It picks the subtype from the "type" field using the
        // CoordinatorConfigType names, so "iot" maps to IoTConfig and "s3" to S3Config. A label
        // with no registered subtype makes parsing throw, and the readers below treat that as
        // corrupt data.
        val moshi = Moshi
            .Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    PubsubApi.CoordinatorConfig::class.java,
                    "type"
                )
                    .withSubtype(PubsubApi.IoTConfig::class.java, CoordinatorConfigType.iot.name)
                    .withSubtype(PubsubApi.S3Config::class.java, CoordinatorConfigType.s3.name)
            )
            .add(KotlinJsonAdapterFactory())
            .build()
        // A parameterized type is needed because List::class alone loses the element type, and
        // each element must go through the polymorphic adapter.
        coordinatorConfigsAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PubsubApi.CoordinatorConfig::class.java
            )
        )
        runResultAdapter = moshi.adapter(RunResult::class.java)
        cachedLocationAdapter = moshi.adapter(CachedLocation::class.java)
    }

    val cachedLocation: Flow<CachedLocation?>
        get() {
            // Each DataStore snapshot is mapped to a decoded location, and a missing key gives
            // null without any parsing.
            return getDataStore(context).data.map { preferences ->
                preferences[PreferenceKeys.cachedLocation]?.let {
                    try {
                        cachedLocationAdapter.fromJson(it)
                    } catch (e: Exception) {
                        Logger.e("Failed to parse cached location")
                        // Removing the key here makes DataStore emit a new snapshot without it,
                        // which maps to null again. distinctUntilChanged below then drops that
                        // second null.
                        getDataStore(context).edit { it.remove(PreferenceKeys.cachedLocation) }
                        null
                    }
                }
            }.distinctUntilChanged()
        }

    suspend fun getPrepRunToken(): String? {
        // first() reads only the current snapshot, and gives null if no token was ever set.
        return getDataStore(context).data.first()[PreferenceKeys.prepRunToken]
    }

    suspend fun getRacingDayRunToken(): String? {
        return getDataStore(context).data.first()[PreferenceKeys.racingDayRunToken]
    }

    suspend fun getCoordinatorConfigs(runType: RunType): List<PubsubApi.CoordinatorConfig>? {
        // The key is chosen inside the snapshot's run block, so the catch below can remove that
        // same key from the store.
        return getDataStore(context).data.first().run {
            val key = if (runType == RunType.PrepRun) {
                PreferenceKeys.prepRunCoordinatorConfigs
            } else {
                PreferenceKeys.racingDayCoordinatorConfigs
            }
            try {
                // A missing key gives null. fromJson can also return null when the stored JSON is
                // the literal null.
                this[key]?.let { coordinatorConfigsAdapter.fromJson(it) }
            } catch (e: Exception) {
                Logger.e("Failed to parse coordinator configs")
                getDataStore(context).edit { it.remove(key) }
                null
            }
        }
    }

    fun getLastRunResult(runType: RunType): Flow<RunResult?> {
        // A write to any key in this store, such as a token, produces a new snapshot.
        // distinctUntilChanged keeps this flow quiet unless the decoded result differs from the
        // previous one.
        return getDataStore(context).data.map { preferences ->
            if (runType == RunType.PrepRun) {
                PreferenceKeys.prepRunResult
            } else {
                PreferenceKeys.racingDayResult
            }.let { key ->
                try {
                    preferences[key]?.let { runResultAdapter.fromJson(it) }
                } catch (e: Exception) {
                    Logger.e("Failed to parse last run result $runType")
                    getDataStore(context).edit { it.remove(key) }
                    null
                }
            }
        }.distinctUntilChanged()
    }

    /**
     * edit replaces any earlier token and returns the snapshot as it stands after the write.
     */
    suspend fun setPrepRunToken(token: String): Preferences {
        return getDataStore(context).edit { preferences ->
            preferences[PreferenceKeys.prepRunToken] = token
        }
    }

    suspend fun setRacingDayRunToken(token: String): Preferences {
        return getDataStore(context).edit { preferences ->
            preferences[PreferenceKeys.racingDayRunToken] = token
        }
    }

    suspend fun setCoordinatorConfigs(
        runType: RunType,
        coordinatorConfigs: List<PubsubApi.CoordinatorConfig>
    ): Preferences {
        return getDataStore(context).edit { preferences ->
            val key = if (runType == RunType.PrepRun) {
                PreferenceKeys.prepRunCoordinatorConfigs
            } else {
                PreferenceKeys.racingDayCoordinatorConfigs
            }
            // The whole list is overwritten. An empty list is stored as "[]" and reads back as an
            // empty list, not null, unlike a key that was never set.
            preferences[key] =
                coordinatorConfigsAdapter.toJson(coordinatorConfigs)
        }
    }

    suspend fun setLastRunResult(runType: RunType, result: RunResult): Preferences {
        return getDataStore(context).edit { preferences ->
            if (runType == RunType.PrepRun) {
                PreferenceKeys.prepRunResult
            } else {
                PreferenceKeys.racingDayResult
            }.let { key ->
                preferences[key] = runResultAdapter.toJson(result)
            }
        }
    }

    suspend fun clearLastRunResult(runType: RunType): Preferences {
        return getDataStore(context).edit { preferences ->
            preferences.remove(
                if (runType == RunType.PrepRun) {
                    PreferenceKeys.prepRunResult
                } else {
                    PreferenceKeys.racingDayResult
                }
            )
        }
    }

    suspend fun setCachedLocation(cachedLocation: CachedLocation): Preferences {
        return getDataStore(context).edit { preferences ->
            preferences[PreferenceKeys.cachedLocation] = cachedLocationAdapter.toJson(cachedLocation)
        }
    }
}
