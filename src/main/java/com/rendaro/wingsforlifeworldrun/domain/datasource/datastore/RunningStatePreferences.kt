/*
 * Stores the state of the current run in a DataStore preferences store: a location id, a training
 * flag, an upload milestone counter, a local run id, and the running state as polymorphic JSON.
 * Each setter writes one key through edit. The plain getters read a single snapshot with first(),
 * while getRunningStateFlow maps every snapshot to a decoded RunningState. The Moshi adapter is
 * built once in init and is also used to encode states before they are saved.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

class RunningStatePreferences(private val context: Context) : AbstractPreferences(context, "run_state_preferences") {

    /**
     * These key names are the persisted identifiers, so renaming one leaves previously stored
     * values unreadable under the new key.
     */
    object RunningStatePreferencesKeys {
        val persistedRunStateKey = stringPreferencesKey("persisted_run_state")
        val locationIdKey = longPreferencesKey("location_id")
        val isPrepRunKey = booleanPreferencesKey("is_prep_run") // Whether the current run is a training run
        val s3UploadMilestoneKey = intPreferencesKey("s3_upload_milestone")
        val localRunIdKey = stringPreferencesKey("local_run_id")
    }

    internal val runningStateAdapter: JsonAdapter<RunningState>

    // Json adapter initialization
    init {
        // The polymorphic factory is added before KotlinJsonAdapterFactory so that RunningState is
        // resolved through the "state" label. That label is each subtype's simple class name, for
        // example Started or Ended, and only these two subtypes are registered.
        val moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(RunningState::class.java, "state")
                    .withSubtype(PersistableRunningState.Started::class.java, PersistableRunningState.Started::class.java.simpleName)
                    .withSubtype(PersistableRunningState.Ended::class.java, PersistableRunningState.Ended::class.java.simpleName)
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        runningStateAdapter = moshi.adapter(RunningState::class.java)
    }

    // region Setters

    suspend fun setLocationId(locationId: Long) {
        // Each setter runs its own edit, so separate calls are separate atomic writes.
        context.dataStore.edit { preferences ->
            preferences[RunningStatePreferencesKeys.locationIdKey] = locationId
        }
    }

    suspend fun setIsCurrentRunTraining(isCurrentRunTraining: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[RunningStatePreferencesKeys.isPrepRunKey] = isCurrentRunTraining
        }
    }

    suspend fun setS3UploadMilestone(s3UploadMilestone: Int) {
        context.dataStore.edit { preferences ->
            preferences[RunningStatePreferencesKeys.s3UploadMilestoneKey] = s3UploadMilestone
        }
    }

    suspend fun setLocalRunId(localRunId: String) {
        context.dataStore.edit { preferences ->
            preferences[RunningStatePreferencesKeys.localRunIdKey] = localRunId
        }
    }

    suspend fun setRunningState(state: PersistableRunningState) {
        // The state is serialized outside edit, so an encoding error surfaces before anything is
        // written.
        val json = runningStateAdapter.toJson(state)
        context.dataStore.edit { preferences ->
            preferences[RunningStatePreferencesKeys.persistedRunStateKey] = json
        }
    }

    // endregion Setters

    // region Getters

    suspend fun getLocationId(): Long {
        // Each getter takes only the current snapshot via first(). The defaults when unset are 0L
        // here, true for the training flag, and 0 for the milestone.
        val preferences = context.dataStore.data.first()
        return preferences[RunningStatePreferencesKeys.locationIdKey] ?: 0L
    }

    suspend fun isCurrentRunTraining(): Boolean {
        val preferences = context.dataStore.data.first()
        // This default of true matches CurrentRunTrainingCollector.
        return preferences[RunningStatePreferencesKeys.isPrepRunKey] ?: true
    }

    suspend fun getS3UploadMilestone(): Int {
        val preferences = context.dataStore.data.first()
        return preferences[RunningStatePreferencesKeys.s3UploadMilestoneKey] ?: 0
    }

    fun getRunningStateFlow(): Flow<RunningState?> {
        // distinctUntilChanged drops repeats by RunningState equality, so writes to other keys in
        // this store that leave the decoded state equal do not re-emit.
        return context.dataStore.data
            .map { preferences ->
                val json = preferences[RunningStatePreferencesKeys.persistedRunStateKey]
                // When no JSON is stored the result is null without touching the adapter.
                // Malformed JSON, or an unknown label caught as JsonDataException or IOException,
                // also yields null.
                json?.let {
                    try {
                        runningStateAdapter.fromJson(it)
                    } catch (e: JsonDataException) {
                        null
                    } catch (e: IOException) {
                        null
                    }
                }
            }
            .distinctUntilChanged()
    }

// endregion Getters

}
