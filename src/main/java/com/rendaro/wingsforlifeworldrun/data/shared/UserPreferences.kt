/*
 * Persists user, event, configuration and audio settings in a Preferences DataStore and reads them
 * back. Objects are turned into JSON strings by Moshi adapters, which are built once per instance,
 * and stored under string keys. Flags, the timer index, the audio pack id and the currency name
 * are stored as plain typed values. Each setter runs one edit transaction that writes a single
 * key. Getters either read one snapshot with first() or map the data flow, so collectors get a
 * freshly decoded value whenever the store emits.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import android.annotation.SuppressLint
import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioScript
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAxTriggers

import d0.l_2

import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import logging.Logger

import s7.Preconditions

import java.util.Locale

import javax.inject.Inject

/**
 * Hilt injects the application context and a shared Moshi instance; the store name passed to the
 * base class, together with the key strings below, decides where saved values are read from.
 */
class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    moshi: Moshi,
) : AbstractPreferences(context = context, name = "user_preferences") {

    /**
     * One adapter per stored type, built once here so each read and write reuses it instead of
     * asking Moshi for it again.
     */
    private val userAuthAdapter = moshi.adapter(UserAuth::class.java)
    private val configurationAdapter = moshi.adapter(Configuration::class.java)
    private val globalConfigAdapter = moshi.adapter(GlobalConfig::class.java)
    private val raceTimeDataAdapter = moshi.adapter(RaceTimeData::class.java)
    private val audioScriptAdapter = moshi.adapter(AudioScript::class.java)
    private val userAxTriggersAdapter = moshi.adapter(UserAxTriggers::class.java)
    private val currentUserInfoAdapter = moshi.adapter(AccountApi.CurrentUserInfo::class.java)
    /**
     * List types need Types.newParameterizedType because a plain List class literal loses its
     * element type, and Moshi could not then build ParticipantData objects.
     */
    private val participantsAdapter = moshi.adapter<List<AccountApi.ParticipantData>>(Types.newParameterizedType(List::class.java, AccountApi.ParticipantData::class.java))
    private val stringListAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    private val eventResponseAdapter = moshi.adapter(EventApi.EventResponse::class.java)
    private val countriesAdapter = moshi.adapter<List<EventApi.CountryData>>(Types.newParameterizedType(List::class.java, EventApi.CountryData::class.java))

    /**
     * The key strings are what is on disk, so renaming one (including the upper-case ones) leaves
     * its old value unreachable and the getter falls back to null or its default.
     */
    private object PreferenceKeys {
        val userAuth = stringPreferencesKey("user_auth")
        val userInfo = stringPreferencesKey("user_info")
        val participants = stringPreferencesKey("user_participants")
        val currentParticipatedEvent = stringPreferencesKey("current_participated_event")
        val countryList = stringPreferencesKey("country_list")
        val preferredCurrency = stringPreferencesKey("preferred_currency")
        val language = stringPreferencesKey("language")
        val catcherCarTimerIndex = intPreferencesKey("catcher_car_timer_index")
        val showTooltip = booleanPreferencesKey("show_tooltip")
        val userAlreadyRan2023 = booleanPreferencesKey("user_already_ran_2023")
        val appConfiguration = stringPreferencesKey("app_configuration")
        val overriddenRaceTimeData = stringPreferencesKey("OVERRIDDEN_RACE_TIME_DATA")
        val globalConfiguration = stringPreferencesKey("GLOBAL_CONFIGURATION")
        val secondAudioLayerEnabled = booleanPreferencesKey("SECOND_AUDIO_LAYER_ENABLED")
        val raceDayAudioPackId = stringPreferencesKey("RACE_DAY_AUDIO_PACK_ID")
        val previousAudioScriptPrepRun = stringPreferencesKey("PREVIOUS_AUDIO_SCRIPT_PREP_RUN")
        val previousAudioScriptRaceDay = stringPreferencesKey("PREVIOUS_AUDIO_SCRIPT_RACE_DAY")
        val audioScriptPrepRun = stringPreferencesKey("AUDIO_SCRIPT_PREP_RUN")
        val audioScriptRaceDay = stringPreferencesKey("AUDIO_SCRIPT_RACE_DAY")
        val previousUserAudioExperience = stringPreferencesKey("PREVIOUS_USER_AUDIO_EXPERIENCE")
        val userAudioExperience = stringPreferencesKey("USER_AUDIO_EXPERIENCE")
        val recentTeamSearches = stringPreferencesKey("RECENT_TEAM_SEARCHES")
        val distanceUnitIsKm = booleanPreferencesKey("distance_unit_is_km")
        val rateApp = booleanPreferencesKey("rate_app")
        val audioConfirmed = booleanPreferencesKey("AUDIO_CONFIRMED")
    }

    /**
     * This only ever writes true, so the flag cannot be cleared through this class.
     */
    suspend fun setAudioConfirmed() = context.dataStore.edit {
        it[PreferenceKeys.audioConfirmed] = true
    }
    suspend fun setAudioPackId(audioPackId: String) = context.dataStore.edit {
        it[PreferenceKeys.raceDayAudioPackId] = audioPackId
    }
    /**
     * Only RunType.PrepRun picks the prep-run key, and every other run type shares the race-day
     * key. The previous script is kept apart from the current one, so both can exist at once.
     */
    suspend fun setPreviousAudioScript(previousAudioScript: AudioScript, runType: RunType) {
        val key = if (runType == RunType.PrepRun) {
            PreferenceKeys.previousAudioScriptPrepRun
        } else {
            PreferenceKeys.previousAudioScriptRaceDay
        }
        // edit is an atomic read-modify-write that suspends until the change is persisted, so a
        // read that follows sees the new JSON.
        context.dataStore.edit { it[key] = audioScriptAdapter.toJson(previousAudioScript) }
    }
    suspend fun setAudioScript(audioScript: AudioScript, runType: RunType) {
        val key = if (runType == RunType.PrepRun) {
            PreferenceKeys.audioScriptPrepRun
        } else {
            PreferenceKeys.audioScriptRaceDay
        }
        context.dataStore.edit { it[key] = audioScriptAdapter.toJson(audioScript) }
    }
    /**
     * Nothing here copies the current value into the previous key; callers that want both must
     * call this setter and setUserAx themselves.
     */
    suspend fun setPreviousUserAx(userAx: UserAxTriggers) = context.dataStore.edit {
        it[PreferenceKeys.previousUserAudioExperience] = userAxTriggersAdapter.toJson(userAx)
    }
    suspend fun setUserAx(userAx: UserAxTriggers) = context.dataStore.edit {
        it[PreferenceKeys.userAudioExperience] = userAxTriggersAdapter.toJson(userAx)
    }
    /**
     * The whole list is saved as one JSON array, so each call replaces earlier searches rather
     * than appending to them.
     */
    suspend fun setRecentTeamSearches(recentTeamSearches: List<String>) =
        context.dataStore.edit {
            it[PreferenceKeys.recentTeamSearches] = stringListAdapter.toJson(recentTeamSearches)
        }
    suspend fun setSecondAudioLayerEnabled(secondAudioLayerEnabled: Boolean) = context.dataStore.edit {
        it[PreferenceKeys.secondAudioLayerEnabled] = secondAudioLayerEnabled
    }
    suspend fun setGlobalConfig(globalConfig: GlobalConfig) =
        context.dataStore.edit {
            it[PreferenceKeys.globalConfiguration] = globalConfigAdapter.toJson(globalConfig)
        }
    suspend fun setConfiguration(configuration: Configuration) =
        context.dataStore.edit {
            it[PreferenceKeys.appConfiguration] = configurationAdapter.toJson(configuration)
        }
    suspend fun setOverriddenRaceTimeData(raceTimeData: RaceTimeData) =
        context.dataStore.edit {
            it[PreferenceKeys.overriddenRaceTimeData] = raceTimeDataAdapter.toJson(raceTimeData)
        }
    suspend fun setUserInfo(userInfo: AccountApi.CurrentUserInfo) =
        context.dataStore.edit {
            it[PreferenceKeys.userInfo] = currentUserInfoAdapter.toJson(userInfo)
        }
    suspend fun setParticipants(participants: List<AccountApi.ParticipantData>) =
        context.dataStore.edit {
            it[PreferenceKeys.participants] = participantsAdapter.toJson(participants)
        }
    suspend fun setCountries(countries: List<EventApi.CountryData>) =
        context.dataStore.edit {
            it[PreferenceKeys.countryList] = countriesAdapter.toJson(countries)
        }
    suspend fun setCatcherCarTimerIndex(index: Int) = context.dataStore.edit {
        it[PreferenceKeys.catcherCarTimerIndex] = index
    }
    suspend fun setShouldShowTooltip(showTooltip: Boolean) = context.dataStore.edit {
        it[PreferenceKeys.showTooltip] = showTooltip
    }
    /**
     * Writes false rather than removing the key, so the stored value stays present as an explicit
     * false.
     */
    suspend fun setRateAppDisable() = context.dataStore.edit {
        it[PreferenceKeys.rateApp] = false
    }
    /**
     * Stores the enum constant's name, so renaming a CurrencyType constant changes which string
     * matches values saved earlier.
     */
    suspend fun setPreferredCurrency(currency: CurrencyType) = context.dataStore.edit {
        it[PreferenceKeys.preferredCurrency] = currency.name
    }
    suspend fun setDistanceUnitIsKm(isKm: Boolean) = context.dataStore.edit {
        it[PreferenceKeys.distanceUnitIsKm] = isKm
    }
    /**
     * Expression-bodied setters return the Preferences snapshot that edit yields after the write.
     */
    suspend fun setUserAuth(userAuth: UserAuth) =
        context.dataStore.edit {
            it[PreferenceKeys.userAuth] = userAuthAdapter.toJson(userAuth)
        }
    suspend fun setUserAlreadyRan(userAlreadyRan: Boolean) = context.dataStore.edit {
        it[PreferenceKeys.userAlreadyRan2023] = userAlreadyRan
    }

    suspend fun setCurrentEvent(eventResponse: EventApi.EventResponse) =
        context.dataStore.edit {
            it[PreferenceKeys.currentParticipatedEvent] = eventResponseAdapter.toJson(eventResponse)
        }

    /**
     * Reads one snapshot. An absent key is replaced with an empty string, which is not valid JSON,
     * so the adapter throws and the catch logs and returns null; malformed stored JSON ends the
     * same way.
     */
    suspend fun getUserAuthFirst(): UserAuth? {
        val json = context.dataStore.data.first()[PreferenceKeys.userAuth] ?: ""
        return try {
            userAuthAdapter.fromJson(json)
        } catch (ex: Exception) {
            Logger.e("Json parsing error ${ex.message}")
            null
        }
    }

    /**
     * Checks only that the key exists, not that its JSON still parses into a Configuration.
     */
    suspend fun hasConfiguration(): Boolean {
        return context.dataStore.data.first().contains(PreferenceKeys.appConfiguration)
    }

    suspend fun hasGlobalConfig(): Boolean {
        return context.dataStore.data.first().contains(PreferenceKeys.globalConfiguration)
    }

    /**
     * One-shot form of getDistanceUnitIsKm; a stored false wins over the default, which is used
     * only when the key is absent.
     */
    suspend fun getDistanceUnitIsKmFirst(): Boolean {
        return context.dataStore.data.first()[PreferenceKeys.distanceUnitIsKm] ?: Preconditions.defaultDistanceUnitIsKm()
    }

    /**
     * Unlike getUserAuthFirst, parse errors are not caught in this map lambda. An absent key maps
     * to null without calling the adapter.
     */
    fun getUserAuth(): Flow<UserAuth?> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.userAuth]?.let { userAuthAdapter.fromJson(it) }
        })
    }

    /**
     * An absent key reads as false, so an unset store and an explicit false look the same to
     * collectors.
     */
    fun getUserAlreadyRan(): Flow<Boolean> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.userAlreadyRan2023] ?: false
        })
    }

    fun getSecondAudioLayerEnabled(): Flow<Boolean> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.secondAudioLayerEnabled] ?: false
        })
    }

    /**
     * The map runs on every emission of the store, including edits to unrelated keys, and decodes
     * the configuration JSON again each time.
     */
    fun getConfiguration(): Flow<Configuration?> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.appConfiguration]?.let { configurationAdapter.fromJson(it) }
        })
    }

    /**
     * Returned without the l_2.w wrapper used by most other flow getters; getAudioPackId reads its
     * first value.
     */
    fun getGlobalConfig(): Flow<GlobalConfig?> {
        return context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.globalConfiguration]?.let { globalConfigAdapter.fromJson(it) }
        }
    }

    /**
     * The fallback is the device locale's language code (for example "en" on an English locale).
     * It is computed on each emission and never saved, so it follows locale changes until a value
     * is stored.
     */
    fun getLanguage(): Flow<String> {
        return context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.language] ?: Locale.getDefault().language
        }
    }

    suspend fun getLanguageFirst(): String {
        return context.dataStore.data.first()[PreferenceKeys.language] ?: Locale.getDefault().language
    }

    fun getUserInfo(): Flow<AccountApi.CurrentUserInfo?> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.userInfo]?.let { currentUserInfoAdapter.fromJson(it) }
        })
    }

    fun getParticipants(): Flow<List<AccountApi.ParticipantData>?> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.participants]?.let { participantsAdapter.fromJson(it) }
        })
    }

    /**
     * Reads only the current key; the previous value saved by setPreviousUserAx has no getter in
     * this class.
     */
    fun getUserAx(): Flow<UserAxTriggers?> {
        val key = PreferenceKeys.userAudioExperience
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[key]?.let { userAxTriggersAdapter.fromJson(it) }
        })
    }

    /**
     * Uses the same run-type rule as setPreviousAudioScript, so a script saved for one non-prep
     * run type is read back for any other non-prep run type.
     */
    fun getPreviousAudioScript(runType: RunType): Flow<AudioScript?> {
        val key = if (runType == RunType.PrepRun) {
            PreferenceKeys.previousAudioScriptPrepRun
        } else {
            PreferenceKeys.previousAudioScriptRaceDay
        }
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[key]?.let { audioScriptAdapter.fromJson(it) }
        })
    }

    fun getAudioScript(runType: RunType): Flow<AudioScript?> {
        val key = if (runType == RunType.PrepRun) {
            PreferenceKeys.audioScriptPrepRun
        } else {
            PreferenceKeys.audioScriptRaceDay
        }
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[key]?.let { audioScriptAdapter.fromJson(it) }
        })
    }

    /**
     * Resolution order: a stored race-day pack id, then the global configuration's race-day ids.
     */
    @SuppressLint("FlowOperatorInvokedInSuspendFunction")
    suspend fun getAudioPackId(isNotMiles: Boolean): String? {
        // Get local saved audio pack id, and return if not null
        val localAudioPackId = context.dataStore.data.first()[PreferenceKeys.raceDayAudioPackId]

        // A saved id wins whatever isNotMiles says, because setAudioPackId stores one id with no
        // unit attached.
        if (localAudioPackId != null)
            return localAudioPackId

        // Fall back to the global config audio pack id, preferring the one for the requested unit
        val globalConfig = getGlobalConfig().firstOrNull()

        // Prefers the id for the requested unit and falls back to the other unit. For example,
        // with isNotMiles true, km id absent and mi id "B", the result is "B". It returns null
        // when no global config is stored or both ids are absent.
        return if (isNotMiles) {
            globalConfig?.audioPackId?.raceday?.km?.id ?: globalConfig?.audioPackId?.raceday?.mi?.id
        } else {
             globalConfig?.audioPackId?.raceday?.mi?.id ?: globalConfig?.audioPackId?.raceday?.km?.id
        }
    }

    /**
     * Flow form of getDistanceUnitIsKmFirst with the same Preconditions default; both must change
     * together to stay consistent.
     */
    fun getDistanceUnitIsKm(): Flow<Boolean> {
        return l_2.w(context.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.distanceUnitIsKm] ?: Preconditions.defaultDistanceUnitIsKm()
        })
    }
}
