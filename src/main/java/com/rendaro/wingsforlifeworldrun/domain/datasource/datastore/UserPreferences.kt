/*
 * Persists per-user state in a preferences DataStore, as Moshi-encoded JSON under string keys plus
 * plain booleans, ints and strings. Reads are Flows that turn each store snapshot into one parsed
 * value, most of them filtered with distinctUntilChanged, or one-shot suspend reads of the first
 * snapshot. Writes are suspend setters, each a single edit that replaces or removes one key.
 * Several keys form reader and writer pairs: the overridden race time data also drives the two
 * audio pack id flows, and the audio script keys are picked by run type. The audio pack id flows
 * also merge in AppPreferences' global config.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * All Moshi adapters are built once when the instance is constructed. appPreferences is used only
 * for the global config in the two audio pack id flows.
 */
open class UserPreferences(
    val context: Context,
    private val appPreferences: AppPreferences,
    moshi: Moshi
) :
    AbstractPreferences(context, "user_preferences") {

    /**
     * The name strings are the identifiers on disk, so renaming one orphans any value already
     * stored under the old name. String keys hold either a raw string (language, team id, currency
     * name, pack ids) or JSON made by the matching adapter below.
     */
    internal object Keys {
        val userAuthKey = stringPreferencesKey(name = "user_auth")
        val userInfoKey = stringPreferencesKey(name = "user_info")
        val userTeamKey = stringPreferencesKey(name = "user_team")
        val userParticipantsKey = stringPreferencesKey(name = "user_participants")
        val currentParticipatedEventKey = stringPreferencesKey(name = "current_participated_event")
        val rateAppKey = booleanPreferencesKey(name = "rate_app")
        val countryListKey = stringPreferencesKey(name = "country_list")
        val individualRunEventKey = stringPreferencesKey(name = "individual_run_event")
        val preferredCurrencyKey = stringPreferencesKey(name = "preferred_currency")
        val languageKey = stringPreferencesKey(name = "language")
        /**
         * Stored exactly as given, with no range check.
         */
        val catcherCarTimerIndexKey = intPreferencesKey(name = "catcher_car_timer_index")
        val overriddenRaceTimeDataKey = stringPreferencesKey(name = "OVERRIDDEN_RACE_TIME_DATA")
        /**
         * Holds an AudioLayer ordinal, not a name, so reordering that enum's constants changes
         * what existing stored values mean.
         */
        val enabledAudioLayerKey = intPreferencesKey(name = "ENABLED_AUDIO_LAYER")
        val raceDayAudioPackIdKey = stringPreferencesKey(name = "RACE_DAY_AUDIO_PACK_ID")
        val trainingAudioPackIdKey = stringPreferencesKey(name = "TRAINING_AUDIO_PACK_ID")
        val previousAudioScriptPrepRunKey = stringPreferencesKey(name = "PREVIOUS_AUDIO_SCRIPT_PREP_RUN")
        val previousAudioScriptRaceDayKey = stringPreferencesKey(name = "PREVIOUS_AUDIO_SCRIPT_RACE_DAY")
        val audioScriptPrepRunKey = stringPreferencesKey(name = "AUDIO_SCRIPT_PREP_RUN")
        val audioScriptRaceDayKey = stringPreferencesKey(name = "AUDIO_SCRIPT_RACE_DAY")
        val previousUserAudioExperienceKey = stringPreferencesKey(name = "PREVIOUS_USER_AUDIO_EXPERIENCE")
        val userAudioExperienceKey = stringPreferencesKey(name = "USER_AUDIO_EXPERIENCE")
        val recentTeamSearchesKey = stringPreferencesKey("RECENT_TEAM_SEARCHES")
        val recentGlobalSearchesKey = stringPreferencesKey("RECENT_GLOBAL_SEARCHES")
        val homeLeaderboardRecentSearchesKey =
            stringPreferencesKey("HOME_LEADERBOARD_RECENT_SEARCHES")
        val attendingMeetupRecentSearchesKey = stringPreferencesKey("ATTENDING_MEETUP_RECENT_SEARCHES")
        val eventParticipantRecentSearchesKey = stringPreferencesKey("EVENT_PARTICIPANT_RECENT_SEARCHES")
        val teamLeaderboardRecentSearchesKey = stringPreferencesKey("TEAM_LEADERBOARD_RECENT_SEARCHES")
        val teamMemberRecentSearchesKey = stringPreferencesKey("TEAM_MEMBER_RECENT_SEARCHES")
        val distanceUnitIsKmKey = booleanPreferencesKey("distance_unit_is_km")
        val audioConfirmedKey = booleanPreferencesKey("AUDIO_CONFIRMED_NEW")
        val showOnboardingRunKey = booleanPreferencesKey("show_onboarding_run")
        val isAccountFreshKey = booleanPreferencesKey("is_account_fresh")
        val freshRegistrationKey = stringPreferencesKey(name = "fresh_registration")
        val staticConfigKey = stringPreferencesKey(name = "STATIC_CONFIG")
        val isTeamCaptainKey = booleanPreferencesKey(name = "is_team_captain")
        val chatSupportVisitorTagsKey = stringPreferencesKey("chat_support_visitor_tags")
        val hasUnreadContentCardsKey = booleanPreferencesKey("has_unread_content_cards")
        val showInboxNotificationRequestKey = booleanPreferencesKey("show_inbox_notification_request")
    }

    /**
     * Each adapter is reused for every read and write of its key.
     */
    internal val userAuthAdapter: JsonAdapter<UserAuth> = moshi.adapter(UserAuth::class.java)
    internal val raceTimeDataAdapter: JsonAdapter<RaceTimeData> = moshi.adapter(RaceTimeData::class.java)
    internal val audioScriptAdapter: JsonAdapter<AudioScript> = moshi.adapter(AudioScript::class.java)
    internal val userAxTriggersAdapter: JsonAdapter<UserAxTriggers> = moshi.adapter(UserAxTriggers::class.java)
    internal val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java)
    internal val staticConfigAdapter: JsonAdapter<StaticConfig> = moshi.adapter(StaticConfig::class.java)
    /**
     * The list adapters use parameterized types so Moshi decodes each element as the right class
     * instead of a generic map.
     */
    internal val participantListAdapter: JsonAdapter<List<ParticipantData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParticipantData::class.java))
    internal val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    internal val runEventDataAdapter: JsonAdapter<RunEventData> = moshi.adapter(RunEventData::class.java)
    internal val countryListAdapter: JsonAdapter<List<CountryData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CountryData::class.java))
    internal val participantAdapter: JsonAdapter<ParticipantData> = moshi.adapter(ParticipantData::class.java)
    internal val runEventItemAdapter: JsonAdapter<RunEventItem> = moshi.adapter(RunEventItem::class.java)

    init {
        // The resulting type is not used further.
        Types.newParameterizedType(Set::class.java, AudioLayer::class.java)
    }

    /**
     * Each access to the getter builds a new cold Flow over the store's data. A missing key gives
     * null, and a present one is parsed again on every snapshot. distinctUntilChanged drops
     * consecutive results that are equal by equals(), so edits to other keys reach collectors only
     * when the parsed value compares unequal. A parse exception ends the flow with that exception.
     */
    val userInfoFlow: Flow<UserInfo?>
        get() = context.dataStore.data.map { preferences ->
            preferences[Keys.userInfoKey]?.let { userInfo ->
                userInfoAdapter.fromJson(userInfo)
            }
        }.distinctUntilChanged()

    /**
     * Reads what setOverriddenRaceTimeData writes and gives null while no override is stored. It
     * is also a source of both audio pack id flows, so each change here re-runs their combine.
     */
    val raceTimeDataFlow: Flow<RaceTimeData?>
        get() = context.dataStore.data.map { druRaceTimeDataFlow ->
            druRaceTimeDataFlow[Keys.overriddenRaceTimeDataKey]?.let {
                raceTimeDataAdapter.fromJson(it)
            }
        }.distinctUntilChanged()

    /**
     * Every setter follows this pattern: edit runs the block as one atomic read-modify-write and
     * suspends until the new data is written. An exception thrown inside the block leaves the
     * stored data unchanged and reaches the caller.
     */
    suspend fun setDistanceUnitIsKm(value: Boolean) {
        context.dataStore.edit {
            it[Keys.distanceUnitIsKmKey] = value
        }
    }

    /**
     * Reads the event that setRegisteredAppRunEvent writes.
     */
    fun getRunEventFlow(): Flow<RunEventData?> = context.dataStore.data.map { preferences ->
        preferences[Keys.currentParticipatedEventKey]?.let { runEventDataAdapter.fromJson(it) }
    }.distinctUntilChanged()

    /**
     * The whole list is one JSON array: setParticipants replaces it entirely, and no method here
     * removes the key, so null means it was never written.
     */
    val participantsFlow: Flow<List<ParticipantData>?>
        get() = context.dataStore.data.map { preferences ->
            preferences[Keys.userParticipantsKey]?.run { participantListAdapter.fromJson(this) }
        }.distinctUntilChanged()

    /**
     * The current and previous triggers share one reader and one writer and differ only by key, so
     * they are independent entries and setting one never touches the other.
     */
    val userAxFlow get() = getUserAxFlow(Keys.userAudioExperienceKey)
    suspend fun setUserAx(value: UserAxTriggers?) = setUserAx(value, Keys.userAudioExperienceKey)

    val previousUserAxFlow get() = getUserAxFlow(Keys.previousUserAudioExperienceKey)
    suspend fun setPreviousUserAx(value: UserAxTriggers?) = setUserAx(value, Keys.previousUserAudioExperienceKey)

    /**
     * Gives null when the key is absent, for example after setUserAx(null) or
     * setPreviousUserAx(null).
     */
    private fun getUserAxFlow(key: Preferences.Key<String>) = context.dataStore.data.map { preferences ->
        preferences[key]?.run {
            userAxTriggersAdapter.fromJson(this)
        }
    }.distinctUntilChanged()

    /** Null removes the stored triggers. */
    private suspend fun setUserAx(value: UserAxTriggers?, key: Preferences.Key<String>) {
        context.dataStore.edit {
            if (value == null) it.remove(key) else it[key] = userAxTriggersAdapter.toJson(value)
        }
    }

    /**
     * Precedence: a non-empty stored id wins, then the global config's race-day pack. A stored
     * empty string counts as unset and falls through.
     */
    val raceAudioPackId: Flow<String?>
        get() = combine(
            context.dataStore.data.map { it[Keys.raceDayAudioPackIdKey] },
            appPreferences.globalConfigFlow.distinctUntilChanged().map { it?.defaultAudioPackIds?.raceday?.km?.id },
            raceTimeDataFlow
        ) { devConfigStoredRaceAudioPackId, globalConfigRaceAudioPackId, raceTimeData ->
            when {
                // combine emits nothing until all three sources, including raceTimeDataFlow, have
                // produced a value, and then it re-evaluates whenever any of them changes.
                // raceTimeData is not used in the result; it only triggers re-evaluation. Example:
                // stored "" and global "pack-1" gives "pack-1"; stored "pack-2" gives "pack-2"
                // whatever the global value; nothing stored and no global config gives null.
                devConfigStoredRaceAudioPackId?.isNotEmpty() == true -> devConfigStoredRaceAudioPackId
                else -> globalConfigRaceAudioPackId
            }
        }.distinctUntilChanged()
    /**
     * The key is never removed here, so the only way back to the global fallback is to write an
     * empty string.
     */
    suspend fun setRaceAudioPackId(value: String) {
        context.dataStore.edit {
            it[Keys.raceDayAudioPackIdKey] = value
        }
    }

    /**
     * Same precedence as raceAudioPackId, using the training key and the global config's prep-run
     * pack.
     */
    val trainingAudioPackId: Flow<String?>
        get() = combine(
            context.dataStore.data.map { it[Keys.trainingAudioPackIdKey] },
            appPreferences.globalConfigFlow.distinctUntilChanged().map { it?.defaultAudioPackIds?.preprun?.km?.id },
            raceTimeDataFlow
        ) { devConfigStoredRaceAudioPackId, globalConfigRaceAudioPackId, raceTimeData ->
            when {
                // Same timing as the race-day flow: the first value waits for the stored key, the
                // global config and raceTimeDataFlow to each emit once.
                devConfigStoredRaceAudioPackId?.isNotEmpty() == true -> devConfigStoredRaceAudioPackId
                else -> globalConfigRaceAudioPackId
            }
        }.distinctUntilChanged()

    /**
     * A non-empty value overrides the global prep-run pack in trainingAudioPackId.
     */
    suspend fun setTrainingAudioPackId(value: String) {
        context.dataStore.edit {
            it[Keys.trainingAudioPackIdKey] = value
        }
    }

    /**
     * Unlike getUserAuthFirst, a parse failure here is not caught and ends the flow with the
     * exception.
     */
    val userAuthFlow: Flow<UserAuth?>
        get() = context.dataStore.data.map { preferences ->
            preferences[Keys.userAuthKey]?.let {
                userAuthAdapter.fromJson(it)
            }
        }.distinctUntilChanged()

    /**
     * PrepRun reads the prep-run key, and every other run type reads the race-day key.
     */
    fun getAudioScriptFlow(runType: RunType): Flow<AudioScript?> =
        getAudioScriptFlow(if (runType == RunType.PrepRun) Keys.audioScriptPrepRunKey else Keys.audioScriptRaceDayKey)
    /**
     * Always passes the prep-run key. The private overload swaps it for AUDIO_SCRIPT_RACE_DAY when
     * runType is not PrepRun, which matches the reader above.
     */
    suspend fun setAudioScript(script: AudioScript?, runType: RunType) =
        setAudioScript(script, runType, Keys.audioScriptPrepRunKey)

    /**
     * Same run-type split as getAudioScriptFlow, over the previous-script keys.
     */
    fun getPreviousAudioScriptFlow(runType: RunType): Flow<AudioScript?> =
        getAudioScriptFlow(
            if (runType == RunType.PrepRun) Keys.previousAudioScriptPrepRunKey else Keys.previousAudioScriptRaceDayKey
        )
    /**
     * Passes the previous prep-run key, which the private overload maps to the previous race-day
     * key for any type other than PrepRun.
     */
    suspend fun setPreviousAudioScript(script: AudioScript?, runType: RunType) =
        setAudioScript(script, runType, Keys.previousAudioScriptPrepRunKey)

    suspend fun setAudioConfirmed(value: Boolean) {
        context.dataStore.edit {
            it[Keys.audioConfirmedKey] = value
        }
    }

    suspend fun setCatcherCarTimerIndex(value: Int) {
        context.dataStore.edit {
            it[Keys.catcherCarTimerIndexKey] = value
        }
    }

    /**
     * Falls back to the default locale's language code, read per snapshot, so it never emits null.
     * There is no distinctUntilChanged, so every store change re-emits, even when the language is
     * unchanged.
     */
    val languageFlow: Flow<String>
        get() = context.dataStore.data.map { preferences ->
            preferences[Keys.languageKey] ?: Locale.getDefault().language
        }

    /**
     * Takes only the current snapshot and returns, with the same fallback as languageFlow.
     */
    suspend fun getLanguageFirst(): String = context.dataStore.data.first().let { preferences ->
        preferences[Keys.languageKey] ?: Locale.getDefault().language
    }

    /**
     * enumValueOf throws IllegalArgumentException when the stored name matches no CurrencyType
     * constant. This flow is not filtered with distinctUntilChanged.
     */
    val preferredCurrencyFlow: Flow<CurrencyType?>
        get() = context.dataStore.data.map { preferences ->
            preferences[Keys.preferredCurrencyKey]?.let { enumValueOf<CurrencyType>(it) }
        }

    /**
     * Null before any write or after setCountries(null).
     */
    val countriesFlow: Flow<List<CountryData>?>
        get() = context.dataStore.data.map { preferences ->
            preferences[Keys.countryListKey]?.let {
                countryListAdapter.fromJson(it)
            }
        }.distinctUntilChanged()

    /**
     * Null when nothing is stored, including after setFreshRegistration(null).
     */
    val freshRegistrationFlow: Flow<ParticipantData?>
        get() = context.dataStore.data.map {preferences ->
            preferences[Keys.freshRegistrationKey]?.let {
                participantAdapter.fromJson(it)
            }
        }.distinctUntilChanged()

    /**
     * Sorting before encoding means the same tags in any order produce identical JSON.
     */
    suspend fun setCachedChatSupportVisitorTags(value: List<String>) {
        context.dataStore.edit {
            it[Keys.chatSupportVisitorTagsKey] = stringListAdapter.toJson(value.sorted())
        }
    }

    suspend fun setIsTeamCaptain(value: Boolean) {
        context.dataStore.edit {
            it[Keys.isTeamCaptainKey] = value
        }
    }

    suspend fun setHasUnreadContentCards(value: Boolean) {
        context.dataStore.edit {
            it[Keys.hasUnreadContentCardsKey] = value
        }
    }

    /**
     * Takes no argument and always stores false.
     */
    suspend fun setShowInboxNotificationCTA() {
        context.dataStore.edit {
            it[Keys.showInboxNotificationRequestKey] = false
        }
    }

    /**
     * Sorting before encoding drops the order in which searches were made: ["b","a"] is stored as
     * ["a","b"]. Duplicates are kept. The other recent-search setters below behave the same way.
     */
    suspend fun setTeamRecentSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.recentTeamSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setRecentGlobalSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.recentGlobalSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setHomeLeaderboardRecentSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.homeLeaderboardRecentSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setEventParticipantRecentSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.eventParticipantRecentSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setTeamLeaderboardRecentSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.teamLeaderboardRecentSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setTeamMemberRecentSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.teamMemberRecentSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setAttendingMeetupRecentSearches(items: List<String>) {
        context.dataStore.edit {
            it[Keys.attendingMeetupRecentSearchesKey] = stringListAdapter.toJson(items.sorted())
        }
    }

    suspend fun setEnabledAudioLayer(value: AudioLayer) {
        context.dataStore.edit {
            it[Keys.enabledAudioLayerKey] = value.ordinal
        }
    }

    /**
     * Writing null removes the override, so raceTimeDataFlow emits null and both pack id flows
     * re-evaluate.
     */
    suspend fun setOverriddenRaceTimeData(data: RaceTimeData?) {
        context.dataStore.edit { preferences ->
            if (data == null)
                preferences.remove(Keys.overriddenRaceTimeDataKey)
            else
                preferences[Keys.overriddenRaceTimeDataKey] = raceTimeDataAdapter.toJson(data)
        }
    }

    /**
     * A null argument is stored as Usd, so preferredCurrencyFlow gives null only while this key
     * has never been written.
     */
    suspend fun setPreferredCurrency(currencyType: CurrencyType?) {
        context.dataStore.edit { preferences ->
            preferences[Keys.preferredCurrencyKey] = currencyType?.name ?: CurrencyType.Usd.name
        }
    }

    suspend fun setCountries(countries: List<CountryData>?) {
        context.dataStore.edit { preferences ->
            if (countries == null) {
                preferences.remove(Keys.countryListKey)
            } else {
                // Every entry is checked before anything is written. On the first entry whose iso2
                // is null, its index and name are recorded as Crashlytics custom keys, such as
                // "3_Name" for the fourth entry. error then throws IllegalStateException, which
                // abandons the edit, so the previously stored list stays and the exception reaches
                // the caller.
                countries.forEachIndexed { index, countryData ->
                    if (countryData.iso2 == null) {
                        FirebaseCrashlytics.getInstance().setCustomKey("exceptions.country_code_0", "${index}_${countryData.name}")
                        FirebaseCrashlytics.getInstance().setCustomKey("exceptions.country_code_1", "${index}_${countryData.name}")
                        error("Received an invalid country code from the API: $countryData")
                    }
                }
                // Reached only when every entry has a non-null iso2.
                preferences[Keys.countryListKey] = countryListAdapter.toJson(countries)
            }
        }
    }

    suspend fun setUserInfo(userInfo: UserInfo) {
        context.dataStore.edit { preferences ->
            preferences[Keys.userInfoKey] = userInfoAdapter.toJson(userInfo)
        }
    }

    /**
     * Reads a single snapshot. Any exception from parsing is logged and turned into null instead
     * of being thrown, which is unlike userAuthFlow.
     */
    suspend fun getUserAuthFirst(): UserAuth? =
        context.dataStore.data.first().let { preferences ->
            val json = preferences[Keys.userAuthKey] ?: ""
            try {
                userAuthAdapter.fromJson(json)
            } catch (e: Exception) {
                Logger.error("Json parsing error ${e.message}")
                null
            }
        }

    suspend fun setUserAuth(userInfo: UserAuth) {
        context.dataStore.edit { preferences ->
            preferences[Keys.userAuthKey] = userAuthAdapter.toJson(userInfo)
        }
    }

    /**
     * Stored as a raw string, not JSON.
     */
    suspend fun setUserTeamId(teamId: String) {
        context.dataStore.edit { preferences ->
            preferences[Keys.userTeamKey] = teamId
        }
    }

    /**
     * Replaces the whole stored list in one write.
     */
    suspend fun setParticipants(participants: List<ParticipantData>) {
        context.dataStore.edit { preferences ->
            preferences[Keys.userParticipantsKey] = participantListAdapter.toJson(participants)
        }
    }

    /**
     * Serialized with the item adapter; it overwrites any earlier value and is never removed here.
     */
    suspend fun setIndividualRunEvent(runEvent: RunEventItem) {
        context.dataStore.edit { preferences ->
            preferences[Keys.individualRunEventKey] = runEventItemAdapter.toJson(runEvent)
        }
    }

    suspend fun setStaticConfig(staticConfig: StaticConfig) {
        context.dataStore.edit { preferences ->
            preferences[Keys.staticConfigKey] = staticConfigAdapter.toJson(staticConfig)
        }
    }

    /**
     * Writes false to the rate-app key, which holds whether rating is enabled (unset is enabled).
     */
    suspend fun setRateAppDisable() {
        context.dataStore.edit { rateAppDisableEdit(it) }
    }

    /**
     * Stores true every time; no method here writes false to this key.
     */
    suspend fun setOnboardingRunShown() {
        context.dataStore.edit { preferences ->
            preferences[Keys.showOnboardingRunKey] = true
        }
    }

    suspend fun setIsAccountFresh(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[Keys.isAccountFreshKey] = value
        }
    }

    /**
     * Null clears the fresh registration.
     */
    suspend fun setFreshRegistration(value: ParticipantData?) {
        context.dataStore.edit {
            if (value == null) it.remove(Keys.freshRegistrationKey)
            else it[Keys.freshRegistrationKey] = participantAdapter.toJson(value)
        }
    }

    /**
     * Overwrites the event that getRunEventFlow reads; no method here removes it.
     */
    suspend fun setRegisteredAppRunEvent(value: RunEventData) {
        context.dataStore.edit { it[Keys.currentParticipatedEventKey] = runEventDataAdapter.toJson(value) }
    }

    /**
     * Shared by the current and previous script readers, with the same null-on-absent and
     * distinctUntilChanged behaviour as the other JSON flows.
     */
    private fun getAudioScriptFlow(key: Preferences.Key<String>): Flow<AudioScript?> =
        context.dataStore.data.map { preferences ->
            preferences[key]?.run {
                audioScriptAdapter.fromJson(this)
            }
        }.distinctUntilChanged()

    /**
     * Callers pass only the prep-run variant of a key. With PrepRun that key is used unchanged;
     * with any other run type it is swapped for its race-day counterpart. Any other key with a
     * type other than PrepRun throws IllegalStateException before the store is touched.
     */
    private suspend fun setAudioScript(value: AudioScript?, runType: RunType, key: Preferences.Key<String>) {
        val usedKey = when (runType) {
            RunType.PrepRun -> key
            else -> {
                when (key) {
                    Keys.audioScriptPrepRunKey -> Keys.audioScriptRaceDayKey
                    Keys.previousAudioScriptPrepRunKey -> Keys.previousAudioScriptRaceDayKey
                    else -> error("Keys match fail")
                }
            }
        }
        // Null removes the chosen key, so the matching reader then emits null.
        context.dataStore.edit {
            if (value == null) {
                it.remove(usedKey)
            } else {
                it[usedKey] = audioScriptAdapter.toJson(value)
            }
        }
    }
}
