package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.content.pm.PackageInfo
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.AccountApi2
import app.repository.AccountRepository
import app.repository.ObservableStateApi
import app.repository.RaceStateSource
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
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.withContext

class HomeRepositoryImpl(
    packageInfo: PackageInfo,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: ObservableStateApi,
    private val eventApi: EventApi,
    private val searchApi: SearchApi,
    private val leaderboardApi: LeaderboardApi,
    private val locationRepository: RaceStateSource,
    private val context: Context,
) : AccountApi2 {

    private val appVersion = packageInfo.versionName

    /**
     * Stores false, which clears the onboarding flag; preference writes run on the IO dispatcher.
     */
    override suspend fun setShouldStartOnboarding() {
        withContext(Dispatchers.IO) {
            userPreferences.setShouldStartOnboarding(false)
        }
    }

    /**
     * The caller's transform picks which result section of the search response is paged, and id
     * gives the key passed to removeDuplicateBy.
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

    override fun searchRunEventLeaderboard(
        eventId: String?,
        query: String,
    ) = Pager(
        config = PagingConfig(5),
        initialKey = null,
        pagingSourceFactory = { RunEventLeaderboardSource(leaderboardApi, userPreferences, eventId.orEmpty(), query) }
    ).flow.removeDuplicateBy { it.id }

    /**
     * Five groups of five flows are nested because typed combine overloads stop at five sources.
     * Nothing is emitted until every source has emitted at least once, and identical snapshots are
     * dropped by the final distinctUntilChanged.
     */
    override fun getHomeConfig() = combine(
        combine(
            o0_2(userPreferences.getEventIdFlow()),
            userPreferences.eventSettingsFlow,
            userPreferences.getRunnerIdFlow().map { it != null },
            appPreferences.appSettingsFlow.distinctUntilChanged(),
            userPreferences.languageFlow.distinctUntilChanged(),
        ) { eventId, eventSettings, hasRunner, appSettings, language ->
            listOf(eventId, eventSettings, hasRunner, appSettings, language)
        },
        combine(
            appPreferences.getGlobalConfigFlow(),
            appPreferences.getLastPreraceLocationFlow(),
            userPreferences.getUnitSystemFlow(),
            userPreferences.getNotificationsFlow(),
            userPreferences.onboardingFlagFlow.distinctUntilChanged(),
        ) { globalConfig, lastPreraceLocation, unitSystem, notifications, onboardingFlag ->
            listOf(globalConfig, lastPreraceLocation, unitSystem, notifications, onboardingFlag)
        },
        combine(
            accountRepository.getAccountFlow(),
            accountRepository.getProfileFlow(),
            accountRepository.getRegistrationFlow(),
            accountRepository.getMembershipFlow(),
            userPreferences.getTeamIdFlow(),
        ) { account, profile, registration, membership, teamId ->
            listOf(account, profile, registration, membership, teamId)
        },
        combine(
            raceTimeRepository.getRaceStartFlow(),
            raceTimeRepository.getRunStateFlow().map { it != null },
            raceTimeRepository.getRaceEndFlow(),
            raceTimeRepository.getServerTimeFlow(),
            raceTimeRepository.getRunStateFlow().map { it?.toString() },
        ) { raceStart, hasRunState, raceEnd, serverTime, runState ->
            listOf(raceStart, hasRunState, raceEnd, serverTime, runState)
        },
        combine(
            userPreferences.unreadContentCardsFlow.distinctUntilChanged(),
            userPreferences.inboxNotificationRequestFlow.distinctUntilChanged(),
            locationRepository.getLocationsConfig(),
            accountRepository.getConsentsFlow(),
            combine(
                userPreferences.recentGlobalSearchesFlow,
                userPreferences.recentLeaderboardSearchesFlow,
                ::Pair
            ),
        ) { unreadContentCards, inboxNotificationRequest, locationsConfig, consents, recentSearches ->
            listOf(unreadContentCards, inboxNotificationRequest, locationsConfig, consents, recentSearches)
        },
    ) { userState, appState, accountState, raceState, extras ->
        listOf(userState, appState, accountState, raceState, extras, appVersion)
    }.distinctUntilChanged()

    override suspend fun setRecentLeaderboardSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setRecentLeaderboardSearches(searches)
        }
    }

    override suspend fun updateUnreadContentCards() {
        withContext(Dispatchers.IO) {
            userPreferences.updateUnreadContentCards()
        }
    }

    /**
     * The location is compared through its string form, so only a change in toString output counts
     * as new for distinctUntilChanged.
     */
    override fun getOnboardingConfig() = combine(
        appPreferences.getGlobalConfigFlow(),
        o0_2(accountRepository.getLoggedInFlow()),
        accountRepository.getSessionFlow(),
        accountRepository.getAccountFlow(),
        o0_2(appPreferences.getLastPreraceLocationFlow()).map { it.toString() },
    ) { globalConfig, loggedIn, session, account, lastPreraceLocation ->
        listOf(globalConfig, loggedIn, session, account, lastPreraceLocation)
    }.distinctUntilChanged()

    override suspend fun hideInboxNotificationRequest() {
        withContext(Dispatchers.IO) {
            userPreferences.hideInboxNotificationRequest()
        }
    }

    override suspend fun setRecentGlobalSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setRecentGlobalSearches(searches)
        }
    }

    override fun searchGlobalLeaderboard(query: String) = Pager(
        config = PagingConfig(5),
        initialKey = null,
        pagingSourceFactory = { GlobalLeaderboardSource(leaderboardApi, userPreferences, query) }
    ).flow.removeDuplicateBy { it.id }

    override suspend fun searchForAllMatchingItems(query: String?, category: String?) = withContext(Dispatchers.IO) {
        searchApi.searchForAllMatchingItems(query, category)
    }

    override suspend fun getHomeLeaderboard() = withContext(Dispatchers.IO) {
        leaderboardApi.getHomeLeaderboard()
    }

    override suspend fun saveChatSupportVisitorTags(tags: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setChatSupportVisitorTags(tags)
        }
    }

    /**
     * Forward-only paging over the global leaderboard, keyed by the server's cursor string.
     */
    class GlobalLeaderboardSource(
        val leaderboardApi: LeaderboardApi,
        val userPreferences: UserPreferencesStore,
        val query: String
    ) : PagingSource<String, LeaderboardRunner>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, LeaderboardRunner> {
            return withContext(Dispatchers.IO) {
                try {

                    // A null key asks for the first page.
                    val response = leaderboardApi.getGlobal(query, null, param = params.key)

                    // prevKey is always null, so nothing loads backwards. A null cursor ends
                    // paging.
                    LoadResult.Page(data = response.data, prevKey = null, nextKey = response.cursor)

                } catch (ex: Exception) {
                    // Any exception becomes an error result that the pager exposes, instead of
                    // escaping load.
                    LoadResult.Error(ex)
                }
            }
        }

        /**
         * Returning null makes every refresh restart from the first page.
         */
        override fun getRefreshKey(state: PagingState<String, LeaderboardRunner>): String? {
            return null
        }
    }

    /**
     * Same cursor paging as the leaderboard sources, but the page is taken from the search
     * response through transform.
     */
    class GlobalSearchSource<T>(
        val searchApi: SearchApi,
        val userPreferences: UserPreferencesStore,
        val query: String,
        val category: String,
        val transform: SearchDataResult.() -> CursorResponse<List<T>>
    ) : PagingSource<String, T>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, T> {
            return withContext(Dispatchers.IO) {
                try {

                    // transform runs on the IO dispatcher and inside the try, so a failure in it
                    // also becomes LoadResult.Error.
                    val response = searchApi.getGlobalSearchResponse(query, category, params.key).transform()

                    LoadResult.Page(data = response.data, prevKey = null, nextKey = response.cursor)

                } catch (ex: Exception) {
                    LoadResult.Error(ex)
                }
            }
        }

        override fun getRefreshKey(state: PagingState<String, T>): String? {
            return null
        }
    }

    class RunEventLeaderboardSource(
        val leaderboardApi: LeaderboardApi,
        val userPreferences: UserPreferencesStore,
        val eventId: String,
        val query: String
    ) : PagingSource<String, LeaderboardRunner>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, LeaderboardRunner> {
            return withContext(Dispatchers.IO) {
                try {

                    // Results are limited to eventId and filtered by query. The cursor comes from
                    // the previous page.
                    val response = leaderboardApi.getEvent(eventId, query, param = params.key)

                    LoadResult.Page(data = response.data, prevKey = null, nextKey = response.cursor)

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
