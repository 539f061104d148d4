/*
 * Exposes the home screen's data as flows and suspend calls, built on the preference stores, the
 * account and race-time repositories, and the search and leaderboard APIs. getHomeConfig merges
 * more than twenty sources into five grouped intermediate states and then into one HomeConfig
 * stream; getOnboardingConfig does the same on a smaller scale. Search and leaderboard lists are
 * paged by Paging 3 Pagers. Their sources fetch cursor-based pages on the IO dispatcher and only
 * ever page forward. The setters write preference values on the IO dispatcher into the same stores
 * that getHomeConfig reads.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.content.pm.PackageInfo
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.HomeRepository
import app.repository.AccountRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.SearchApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.removeDuplicateBy
import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.search.SearchDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.config2.HomeConfig
import app.config2.HomeLeaderboard
import app.config2.OnboardingConfig
import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimeLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimePreciseLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.OnboardingFlagFlow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import java.time.Instant
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own, only vals. Each flow is rebuilt per call, and each Pager gets
 * a fresh PagingSource from its factory on every invalidation.
 */
class HomeRepositoryImpl(
    packageInfo: PackageInfo,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val eventApi: EventApi,
    private val searchApi: SearchApi,
    private val leaderboardApi: LeaderboardApi,
    private val locationRepository: LocationRepository,
    private val context: Context,
) : HomeRepository {

    /**
     * Read once at construction and may be null, which getHomeConfig turns into an empty string.
     */
    private val appVersion = packageInfo.versionName

    override suspend fun setShouldStartOnboarding() {
        withContext(Dispatchers.IO) {
            appPreferences.setShouldStartOnboarding(false)
        }
    }

    /**
     * Uses page size 5 and a null initial key, so the first load sends an empty cursor. transform
     * picks the category-specific cursor response out of each SearchDataResult. id supplies the
     * key that removeDuplicateBy uses on the paged flow. Together they let callers with different
     * item types share one source class.
     */
    override fun <T : Any> searchForQuery(
        query: String,
        category: String,
        id: (T) -> Any?,
        transform: SearchDataResult.() -> CursorResponse<List<T>>,
    ) = Pager(
        config = PagingConfig(5),
        initialKey = null,
        pagingSourceFactory = { GlobalSearchSource(searchApi, userPreferences, query, category, transform) }
    ).flow.removeDuplicateBy { id(it) }

    /**
     * A null eventId reaches the source as an empty string, and items are keyed by runner id for
     * removeDuplicateBy.
     */
    override fun searchRunEventLeaderboard(
        eventId: String?,
        query: String,
    ) = Pager(
        config = PagingConfig(5),
        initialKey = null,
        pagingSourceFactory = { RunEventLeaderboardSource(leaderboardApi, userPreferences, eventId.orEmpty(), query) }
    ).flow.removeDuplicateBy { it.id }

    /**
     * The typed combine overloads take at most five flows. The sources are therefore grouped into
     * five states of five flows each, and those five states are combined once more.
     */
    override fun getHomeConfig(): Flow<HomeConfig> {
        // combine waits until every source has emitted once. Because of filterNotNull, this group
        // stays silent until the stored user info is non-null, and so does the whole HomeConfig
        // stream.
        val user = combine(
            userPreferences.userInfoFlow.filterNotNull(),
            userPreferences.userAuthFlow.map { it?.accessToken },
            userPreferences.getUserTeamIdFlow(),
            accountRepository.getCurrentParticipant(),
            accountRepository.isRegisteredForRegistrationYear(),
            ::HomeUserState
        )
        val settings = combine(
            appPreferences.globalConfigFlow,
            appPreferences.configurationFlow,
            userPreferences.getAudioConfirmedFlow(),
            userPreferences.distanceUnitIsKmFlow,
            userPreferences.languageFlow,
            ::HomeSettingsState
        )
        val race = combine(
            raceTimeRepository.raceTimeData,
            raceTimeRepository.raceStartTime,
            raceTimeRepository.isRaceActive,
            accountRepository.getPreferredCurrency(),
            accountRepository.getAppOrganizedParticipantForLeaderboard(),
            ::HomeRaceState
        )
        // OnboardingFlagFlow reads the raw DataStore data. distinctUntilChanged keeps writes to
        // other preferences from re-triggering the combine with the same flag value.
        val flags = combine(
            userPreferences.isAccountFresh,
            userPreferences.freshRegistrationFlow,
            OnboardingFlagFlow(appPreferences.dataStore.data).distinctUntilChanged(),
            userPreferences.unreadContentCardsFlow,
            userPreferences.inboxNotificationRequestFlow,
            ::HomeFlagState
        )
        // The two first-time location flags are combined into a PermissionConfig first, so the
        // outer group stays at five inputs. A null participants list counts as having no flagship
        // participant.
        val extras = combine(
            userPreferences.recentGlobalSearchesFlow,
            userPreferences.recentLeaderboardSearchesFlow,
            userPreferences.chatSupportVisitorTagsFlow,
            combine(
                FirstTimeLocationFlow(appPreferences.dataStore.data),
                FirstTimePreciseLocationFlow(appPreferences.dataStore.data),
                ::PermissionConfig
            ),
            userPreferences.participantsFlow.map { list -> list.orEmpty().any { it.isFlagship } },
            ::HomeExtraState
        )
        // Every emission of any group rebuilds HomeConfig, and the final distinctUntilChanged
        // drops results equal to the previous one. Defaults: an empty team id becomes null, a null
        // isRegistrationOpen becomes false, a null registrationYear becomes 0, and null
        // recent-search lists become empty lists.
        return combine(user, settings, race, flags, extras) { user, settings, race, flags, extras ->
            HomeConfig(
                userInfo = user.userInfo,
                userToken = user.token,
                userTeamId = user.teamId?.takeIf { it.isNotEmpty() },
                globalConfig = settings.globalConfig,
                configuration = settings.configuration,
                isAudioConfirmed = settings.isAudioConfirmed,
                isDistanceInKm = settings.isDistanceInKm,
                language = settings.language,
                participantData = user.participant,
                isUserRegistered = user.isRegistered,
                isRegistrationOpen = race.raceTimeData.isRegistrationOpen == true,
                registrationYear = race.raceTimeData.registrationYear ?: 0,
                countdownInstant = race.raceStart,
                isAccountFresh = flags.isAccountFresh,
                freshRegistration = flags.freshRegistration,
                shouldStartOnboarding = flags.shouldStartOnboarding,
                recentGlobalSearches = extras.globalSearches.orEmpty(),
                recentLeaderboardSearches = extras.leaderboardSearches.orEmpty(),
                preferredCurrency = race.currency,
                versionAppName = appVersion.orEmpty(),
                isLeaderboardRefreshEnabled = race.isRaceActive,
                leaderboardYear = race.raceTimeData.leaderboardYear,
                cachedChatSupportVisitorTags = extras.chatTags,
                permissionConfig = extras.permissionConfig,
                hasFlagshipParticipant = extras.hasFlagshipParticipant,
                hasUnreadContentCards = flags.hasUnreadContentCards,
                showInboxNotificationCTA = flags.showInboxNotificationCTA,
            )
        }.distinctUntilChanged()
    }

    /**
     * Groups the user inputs of getHomeConfig. This class and the four state classes below exist
     * only as typed arguments for the five-way combine.
     */
    private data class HomeUserState(
        val userInfo: UserInfo,
        val token: String?,
        val teamId: String?,
        val participant: ParticipantData?,
        val isRegistered: Boolean,
    )

    private data class HomeSettingsState(
        val globalConfig: GlobalConfig?,
        val configuration: Configuration?,
        val isAudioConfirmed: Boolean,
        val isDistanceInKm: Boolean,
        val language: String,
    )

    private data class HomeRaceState(
        val raceTimeData: RaceTimeData,
        val raceStart: Instant,
        val isRaceActive: Boolean,
        val currency: CurrencyType,
        val appOrganizedParticipant: ParticipantData?,
    )

    private data class HomeFlagState(
        val isAccountFresh: Boolean,
        val freshRegistration: ParticipantData?,
        val shouldStartOnboarding: Boolean,
        val hasUnreadContentCards: Boolean,
        val showInboxNotificationCTA: Boolean,
    )

    private data class HomeExtraState(
        val globalSearches: List<String>?,
        val leaderboardSearches: List<String>?,
        val chatTags: List<String>?,
        val permissionConfig: PermissionConfig,
        val hasFlagshipParticipant: Boolean,
    )

    override suspend fun setRecentLeaderboardSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setHomeLeaderboardRecentSearches(searches)
        }
    }

    /**
     * Stores false, marking content cards as read. Nothing in this class sets the flag back to
     * true.
     */
    override suspend fun updateUnreadContentCards() {
        withContext(Dispatchers.IO) {
            userPreferences.setHasUnreadContentCards(false)
        }
    }

    /**
     * A returning user is one who is signed in; blocked country flags come from the app
     * configuration.
     */
    override fun getOnboardingConfig(): Flow<OnboardingConfig> = combine(
        appPreferences.globalConfigFlow,
        accountRepository.getUserInfo(),
        accountRepository.isLoggedIn(),
        accountRepository.isRegisteredForRaceYear(),
        appPreferences.configurationFlow.map { it?.blockedCountryFlags.orEmpty() },
        ::OnboardingConfig
    ).distinctUntilChanged()

    override suspend fun hideInboxNotificationRequest() {
        withContext(Dispatchers.IO) {
            userPreferences.setShowInboxNotificationCTA()
        }
    }

    override suspend fun setRecentGlobalSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setRecentGlobalSearches(searches)
        }
    }

    /**
     * Same paging setup as the other searches: pages of 5, an empty cursor for the first page, and
     * duplicates removed by runner id.
     */
    override fun searchGlobalLeaderboard(query: String) = Pager(
        config = PagingConfig(5),
        initialKey = null,
        pagingSourceFactory = { GlobalLeaderboardSource(leaderboardApi, userPreferences, query) }
    ).flow.removeDuplicateBy { it.id }

    /**
     * A single unpaged request. A null query or category becomes an empty string and the cursor is
     * empty. Nothing here catches exceptions, so any exception reaches the caller.
     */
    override suspend fun searchForAllMatchingItems(query: String?, category: String?) = withContext(Dispatchers.IO) {
        searchApi.getSearchResult(userPreferences.getLanguage(), query.orEmpty(), category.orEmpty(), "").mapOrThrow()
    }

    /**
     * The first page of the global leaderboard, and of the user's registered app-organized event
     * when there is one.
     */
    override suspend fun getHomeLeaderboard() = withContext(Dispatchers.IO) {
        // The language and bearer are read once and reused for both leaderboard calls.
        val language = userPreferences.getLanguage()
        val bearer = userPreferences.getUserAuth()?.accessToken.prependBearer()
        val global = leaderboardApi.getGlobalLeaderboard(language, bearer, "", "").mapOrThrow().data
        // first() suspends until the flow emits and takes only that value, so this call does not
        // follow later changes to the stored event.
        val runEvent = userPreferences.individualRunEventFlow.first()
        // The event board is fetched only when a run event is stored, and only after the global
        // call has finished. An exception from either call fails the whole method, with no partial
        // result.
        val eventBoard = runEvent?.let {
            leaderboardApi.getRunEventLeaderboard(language, bearer, it.id, "", "").mapOrThrow().data
        }
        // With no stored event, the event board, name and id are all null.
        HomeLeaderboard(global, eventBoard, runEvent?.name, runEvent?.id)
    }

    override suspend fun saveChatSupportVisitorTags(tags: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setCachedChatSupportVisitorTags(tags)
        }
    }

    /**
     * Loads global leaderboard pages by cursor. The key is the server's next cursor and is null
     * before the first page.
     */
    class GlobalLeaderboardSource(
        val leaderboardApi: LeaderboardApi,
        val userPreferences: UserPreferencesStore,
        val query: String
    ) : PagingSource<String, LeaderboardRunner>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, LeaderboardRunner> {
            return withContext(Dispatchers.IO) {
                try {

                    // Language and auth are read on every page load, so a change to either between
                    // pages applies to the next page.
                    val response = leaderboardApi.getGlobalLeaderboard(userPreferences.getLanguage(),
                        userPreferences.getUserAuth()?.accessToken.prependBearer(), query, params.key.orEmpty()).mapOrThrow()

                    // prevKey is null, so paging only appends. A null nextCursor ends the list.
                    LoadResult.Page(data = response.data, prevKey = null, nextKey = response.pagination?.nextCursor)

                } catch (ex: Exception) {
                    // Any exception from the preference reads, the request or mapOrThrow becomes a
                    // LoadResult.Error. Paging then reports it as a load error state instead of
                    // the exception leaving load.
                    LoadResult.Error(ex)
                }
            }
        }

        /**
         * A null refresh key restarts from the first page after invalidation, matching the Pager's
         * null initialKey.
         */
        override fun getRefreshKey(state: PagingState<String, LeaderboardRunner>): String? {
            return null
        }
    }

    /**
     * Generic over the item type. Each raw search result is turned into a typed cursor page by
     * transform, which is called with the result as its receiver.
     */
    class GlobalSearchSource<T : Any>(
        val searchApi: SearchApi,
        val userPreferences: UserPreferencesStore,
        val query: String,
        val category: String,
        val transform: SearchDataResult.() -> CursorResponse<List<T>>
    ) : PagingSource<String, T>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, T> {
            return withContext(Dispatchers.IO) {
                try {

                    // transform runs inside the try, so an exception it throws also becomes a
                    // LoadResult.Error.
                    val response = searchApi.getSearchResult(userPreferences.getLanguage(), query, category,
                        params.key.orEmpty()).mapOrThrow().transform()

                    LoadResult.Page(data = response.data, prevKey = null, nextKey = response.pagination?.nextCursor)

                } catch (ex: Exception) {
                    LoadResult.Error(ex)
                }
            }
        }

        override fun getRefreshKey(state: PagingState<String, T>): String? {
            return null
        }
    }

    /**
     * Pages one event's leaderboard. An empty eventId, produced from a null id in
     * searchRunEventLeaderboard, is still sent as is.
     */
    class RunEventLeaderboardSource(
        val leaderboardApi: LeaderboardApi,
        val userPreferences: UserPreferencesStore,
        val eventId: String,
        val query: String
    ) : PagingSource<String, LeaderboardRunner>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, LeaderboardRunner> {
            return withContext(Dispatchers.IO) {
                try {

                    // Same cursor scheme as GlobalLeaderboardSource: an empty string for the first
                    // page, then the server's nextCursor.
                    val response = leaderboardApi.getRunEventLeaderboard(userPreferences.getLanguage(),
                        userPreferences.getUserAuth()?.accessToken.prependBearer(), eventId, query,
                        params.key.orEmpty()).mapOrThrow()

                    LoadResult.Page(data = response.data, prevKey = null, nextKey = response.pagination?.nextCursor)

                } catch (ex: Exception) {
                    LoadResult.Error(ex)
                }
            }
        }

        override fun getRefreshKey(state: PagingState<String, LeaderboardRunner>): String? {
            return null
        }
    }
}
