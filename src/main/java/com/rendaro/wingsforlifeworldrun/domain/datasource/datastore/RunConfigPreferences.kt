/*
 * Stores run configuration, results, locations and tokens as strings in a preferences DataStore,
 * using Moshi adapters built once in init. Each setter serializes and writes inside one edit.
 * Getters read the first snapshot or wrap the data flow in this package's flow classes. An empty
 * string acts as the cleared state, and a parse failure in getCoordinatorConfigs overwrites the
 * bad value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfigType
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

class RunConfigPreferences(val context: Context) :
    AbstractPreferences(context, "run_config_preferences") {

    /**
     * Setters clear these keys by writing an empty string rather than removing them.
     */
    object Keys {
        val prepRunConfigsKey = stringPreferencesKey("prep_run_coordinator_configs")
        val racingDayConfigsKey = stringPreferencesKey("racing_day_coordinator_configs")
        val prepRunResultKey = stringPreferencesKey("prep_run_result")
        val racingDayResultKey = stringPreferencesKey("racing_day_result")
        val cachedLocationKey = stringPreferencesKey("cached_location")
        val lastPreraceLocationKey = stringPreferencesKey("last_prerace_location")
        val cachedCalibratedLocationKey = stringPreferencesKey("cached_calibrated_location")
    }

    internal val coordinatorConfigsAdapter: JsonAdapter<List<CoordinatorConfig>>

    internal val raceResultAdapter: JsonAdapter<RaceResult>

    /**
     * CachedCalibratedLocationCollector reads this adapter to parse the calibrated location.
     */
    val cachedLocationAdapter: JsonAdapter<CachedLocation>

    // All adapters share one Moshi instance with the polymorphic coordinator config factory
    init {
        // The polymorphic factory is added before KotlinJsonAdapterFactory, so Moshi consults it
        // first for CoordinatorConfig. It reads the "type" field and picks IoTConfig or S3Config
        // by the iot and s3 enum names.
        val moshi = Moshi.Builder().add(
            PolymorphicJsonAdapterFactory.of(CoordinatorConfig::class.java, "type")
                .withSubtype(CoordinatorConfig.IoTConfig::class.java, CoordinatorConfigType.iot.name)
                .withSubtype(CoordinatorConfig.S3Config::class.java, CoordinatorConfigType.s3.name)
        ).add(KotlinJsonAdapterFactory())
            .build()
        coordinatorConfigsAdapter = moshi
            .adapter<List<CoordinatorConfig>>(
                Types.newParameterizedType(
                    List::class.java, CoordinatorConfig::class.java
                )
            )
        raceResultAdapter = moshi.adapter(RaceResult::class.java)
        cachedLocationAdapter = moshi.adapter(CachedLocation::class.java)
    }

    /**
     * Yields the first value of CachedLocationFlow over the stored snapshots, or null if that flow
     * ends without one.
     */
    suspend fun getCachedLocation(): CachedLocation? =
        CachedLocationFlow(context.dataStore.data, this).firstOrNull()

    suspend fun getCoordinatorConfigs(type: RunType): List<CoordinatorConfig>? =
        context.dataStore.data.first().let { prefs ->
            val key = if (type == RunType.PrepRun) Keys.prepRunConfigsKey else Keys.racingDayConfigsKey
            try {
                prefs[key]?.let {
                    coordinatorConfigsAdapter.fromJson(it)
                }
            } catch (ex: Exception) {
                Logger.error("Failed to parse coordinator configs")
                // The bad string is replaced before null is returned. The lambda parameter is
                // named prefs_ so it doesn't shadow the snapshot prefs above.
                context.dataStore.edit { prefs_ ->
                    prefs_[key] = ""
                }
                null
            }
        }

    suspend fun setCoordinatorConfigs(type: RunType, configs: List<CoordinatorConfig>) {
        // Both writes happen in one edit, so readers see the new configs and the cleared locations
        // together.
        context.dataStore.edit { prefs ->
            prefs[if (type == RunType.PrepRun) Keys.prepRunConfigsKey else Keys.racingDayConfigsKey] = if (configs.isEmpty()) {
                ""
            } else {
                coordinatorConfigsAdapter.toJson(configs)
            }

            // An empty list also blanks the regular, pre-race and calibrated cached locations.
            if (configs.isEmpty()) {
                prefs[Keys.cachedLocationKey] = ""
                prefs[Keys.lastPreraceLocationKey] = ""
                prefs[Keys.cachedCalibratedLocationKey] = ""
            }
        }
    }

    /**
     * Shared by setLastRaceResult and clearLastRunResult so that both touch the same key for each
     * run type.
     */
    internal fun resultKeyFor(type: RunType) =
        if (type == RunType.PrepRun) {
            Keys.prepRunResultKey
        } else {
            Keys.racingDayResultKey
        }

    /**
     * The stored result of the last run of this type; null while none is stored. A stored result
     * that can't be parsed is removed.
     */
    fun getLastRaceResult(type: RunType): Flow<RaceResult?> =
        LastRaceResultFlow(context.dataStore.data, this, type).distinctUntilChanged()

    suspend fun setLastRaceResult(type: RunType, result: RaceResult) {
        context.dataStore.edit { prefs ->
            prefs[resultKeyFor(type)] = raceResultAdapter.toJson(result)
        }
    }

    /**
     * Keeps the key with an empty string, the same cleared form that setCoordinatorConfigs writes.
     */
    suspend fun clearLastRunResult(type: RunType) {
        context.dataStore.edit { prefs ->
            prefs[resultKeyFor(type)] = ""
        }
    }

    suspend fun setCachedLocation(cachedLocation: CachedLocation) {
        context.dataStore.edit { prefs ->
            prefs[Keys.cachedLocationKey] = cachedLocationAdapter.toJson(cachedLocation)
        }
    }

    suspend fun setLastPreraceLocation(cachedLocation: CachedLocation) {
        context.dataStore.edit { prefs ->
            prefs[Keys.lastPreraceLocationKey] = cachedLocationAdapter.toJson(cachedLocation)
        }
    }

    suspend fun setCachedCalibratedLocation(cachedLocation: CachedLocation) {
        context.dataStore.edit { prefs ->
            prefs[Keys.cachedCalibratedLocationKey] = cachedLocationAdapter.toJson(cachedLocation)
        }
    }

    /**
     * Tokens live under one key per year string, built the same way in the setter. A year that was
     * never set yields null.
     */
    suspend fun getRacingDayRunToken(year: String): String? =
        context.dataStore.data.first().let { prefs ->
            prefs[stringPreferencesKey("racing_day_run_token_$year")]
        }

    suspend fun setRacingDayRunToken(year: String, value: String) {
        context.dataStore.edit { prefs ->
            val key = stringPreferencesKey("racing_day_run_token_$year")
            prefs[key] = value
        }
    }

    companion object {
        const val VERSION = 0
    }
}
