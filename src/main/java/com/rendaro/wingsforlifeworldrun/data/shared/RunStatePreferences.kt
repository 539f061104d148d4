/*
 * Stores run settings and the current run state as DataStore preferences: a prep-run flag, a
 * location id, an upload milestone and the run state as JSON. Each getter reads one snapshot of
 * the data flow and falls back to a default when its key is absent. Each setter writes one key
 * inside an edit call. Run states go through a Moshi adapter keyed on a "state" field, and a
 * missing or unreadable value comes back as RunningReadyState.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.rendaro.wingsforlifeworldrun.ui.running.PersistableState
import com.rendaro.wingsforlifeworldrun.ui.running.PersistedRunState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedState
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import logging.Logger
import running.RunningState

class RunStatePreferences(val context: Context) : AbstractPreferences(context, "run_state_preferences") {
  /**
   * Reads and writes the "state" discriminator, whose values are the Started and Ended names of
   * PersistedRunState; renaming those entries makes already stored JSON unparsable.
   */
  val runStateAdapter = Moshi.Builder()
    .add(PolymorphicJsonAdapterFactory.of(PersistableState::class.java, "state")
      .withSubtype(RunningStartedState::class.java, PersistedRunState.Started.name)
      .withSubtype(RunningEndedState::class.java, PersistedRunState.Ended.name))
    .add(KotlinJsonAdapterFactory())
    .build().adapter(PersistableState::class.java)

  /**
   * Defaults to true, so nothing stored reads as a prep run until setIsPrepRun stores false.
   */
  suspend fun getIsPrepRun(): Boolean = context.preferenceDataStore.data.first()[PreferenceKeys.isPrepRunKey] ?: true
  suspend fun getLocationId(): Long = context.preferenceDataStore.data.first()[PreferenceKeys.locationIdKey] ?: 0L
  suspend fun getRunningState(): RunningState {
    val string = context.preferenceDataStore.data.first()[PreferenceKeys.persistedRunStateKey] ?: return RunningReadyState
    return try {
      runStateAdapter.fromJson(string) ?: RunningReadyState
    } catch (e: Exception) {
      // On a parse failure the error is logged, clear() is called, and RunningReadyState is
      // returned instead of the exception propagating.
      Logger.e("Failed to parse run state")
      clear()
      RunningReadyState
    }
  }
  suspend fun getS3UploadMilestone(): Int = context.preferenceDataStore.data.first()[PreferenceKeys.s3UploadMilestoneKey] ?: 0
  suspend fun setIsPrepRun(isPrepRun: Boolean) = context.preferenceDataStore.edit { it[PreferenceKeys.isPrepRunKey] = isPrepRun }
  suspend fun setLocationId(locationId: Long) = context.preferenceDataStore.edit { it[PreferenceKeys.locationIdKey] = locationId }
  suspend fun setRunState(state: PersistableState) = context.preferenceDataStore.edit { it[PreferenceKeys.persistedRunStateKey] = runStateAdapter.toJson(state) }
  suspend fun setS3UploadMilestone(milestone: Int) = context.preferenceDataStore.edit { it[PreferenceKeys.s3UploadMilestoneKey] = milestone }

  object PreferenceKeys {
    /**
     * These strings are the stored key names; changing one leaves earlier values unreachable under
     * the new key.
     */
    val persistedRunStateKey = stringPreferencesKey("persisted_run_state")
    val locationIdKey = longPreferencesKey("location_id")
    val isPrepRunKey = booleanPreferencesKey("is_prep_run")
    val s3UploadMilestoneKey = intPreferencesKey("s3_upload_milestone")
  }
}
