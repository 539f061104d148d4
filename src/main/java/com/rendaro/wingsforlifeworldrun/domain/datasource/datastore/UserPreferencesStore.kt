package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * The user's preferences as the app component hands them to the repositories, workers and the
 * token authenticator: the "user_preferences" store of [UserPreferences], with one-shot reads and
 * the flows that are built from its keys.
 */
class UserPreferencesStore(context: Context, appPreferences: AppPreferences, moshi: Moshi) :
    UserPreferences(context, appPreferences, moshi) {

    /** The stored sign-in, read once; null when nobody is signed in or it can't be parsed. */
    suspend fun getUserAuth(): UserAuth? = getUserAuthFirst()

    /** The language sent with API requests, read once. */
    suspend fun getLanguage(): String = getLanguageFirst()

    fun getStaticConfigFlow(): Flow<StaticConfig?> =
        StaticConfigFlow(dataStore.data, this, dataStore).distinctUntilChanged()

    fun getUserTeamIdFlow(): Flow<String?> = UserTeamIdFlow(dataStore.data).distinctUntilChanged()

    fun getAudioConfirmedFlow(): Flow<Boolean> = dataStore.data.audioConfirmedFlow().distinctUntilChanged()

    // Readers for the values UserPreferences writes; each emits again only when its value changes.
    private val data: Flow<Preferences> get() = dataStore.data

    val distanceUnitIsKmFlow: Flow<Boolean> get() = DistanceUnitIsKmFlow(data).distinctUntilChanged()

    val catcherCarTimerIndexFlow: Flow<Int> get() = CarTimerIndexFlow(data).distinctUntilChanged()

    val enabledAudioLayerFlow: Flow<AudioLayer> get() = EnabledAudioLayerFlow(data).distinctUntilChanged()

    val isTeamCaptainFlow: Flow<Boolean> get() = TeamCaptainFlow(data).distinctUntilChanged()

    val isAccountFresh: Flow<Boolean> get() = AccountFreshFlow(data).distinctUntilChanged()

    val rateAppEnabledFlow: Flow<Boolean> get() = RateAppEnabledFlow(data).distinctUntilChanged()

    val onboardingRunShownFlow: Flow<Boolean> get() = OnboardingRunShownFlow(data).distinctUntilChanged()

    val unreadContentCardsFlow: Flow<Boolean> get() = HasUnreadContentCardsFlow(data).distinctUntilChanged()

    val inboxNotificationRequestFlow: Flow<Boolean> get() = InboxNotificationCtaFlow(data).distinctUntilChanged()

    val chatSupportVisitorTagsFlow: Flow<List<String>?>
        get() = StringListFlow(data, this, dataStore).distinctUntilChanged()

    fun getTeamRecentSearchesFlow(): Flow<List<String>?> =
        TeamRecentSearchesFlow(data, this, dataStore).distinctUntilChanged()

    val recentGlobalSearchesFlow: Flow<List<String>?>
        get() = RecentGlobalSearchesFlow(data, this, dataStore).distinctUntilChanged()

    val recentLeaderboardSearchesFlow: Flow<List<String>?>
        get() = flow { data.collect(HomeLeaderboardRecentSearchesFlowCollector<Preferences>(this, this@UserPreferencesStore, dataStore)) }
            .distinctUntilChanged()

    val eventParticipantSearchesFlow: Flow<List<String>?>
        get() = EventParticipantSearchesFlow(data, this, dataStore).distinctUntilChanged()

    val teamLeaderboardSearchesFlow: Flow<List<String>?>
        get() = TeamLeaderboardSearchesFlow(data, this, dataStore).distinctUntilChanged()

    val individualRunEventFlow: Flow<RunEventItem?> get() = RunEventItemFlow(data, this).distinctUntilChanged()

    val registeredAppRunEventFlow: Flow<RunEventData?> get() = RunEventDataFlow(data, this).distinctUntilChanged()
}
