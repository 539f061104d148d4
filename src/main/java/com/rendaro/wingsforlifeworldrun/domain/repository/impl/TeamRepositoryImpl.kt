package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.graphics.Bitmap
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.TeamLeaderboardSearchesFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.TeamMemberRecentSearchesFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.TeamRecentSearchesFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserTeamIdFlow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapPaging
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import team.MemberStatus
import app.repository.AccountRepository
import app.repository.AudioRepository
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import app.repository.TeamApi2

/**
 * Team operations go through the APIs on Dispatchers.IO; list screens are built on Paging 3
 * Pagers.
 */
internal class TeamRepositoryImpl(
    private val teamApi: TeamApi,
    private val accountApi: AccountApi,
    private val leaderboardApi: LeaderboardApi,
    private val teamDb: TransientDatabase,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: ObservableStateApi,
    private val networkTimeRepository: NetworkClock,
    private val audioRepository: AudioRepository
) : TeamApi2 {

    // Latest team member source, invalidated after a member has been removed
    private var pagingSource: TeamMemberSource? = null

    override suspend fun setTeamMemberRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamMemberRecentSearches(searches)
        }
    }

    override suspend fun createTeam(request: TeamRequest) = withContext(Dispatchers.IO) {
        teamApi.createTeam(request)
    }

    override suspend fun getTeam(teamId: String, forceRefresh: Boolean) = withContext(Dispatchers.IO) {
        teamApi.getTeam(teamId, forceRefresh)
    }

    override suspend fun deleteComment(teamId: String, commentId: String) {
        withContext(Dispatchers.IO) {
            teamApi.deleteComment(teamId, commentId)
        }
    }

    /**
     * combine has typed overloads for at most five flows, so the search lists are nested in one
     * inner combine. Nothing is emitted until every source has emitted once.
     */
    override fun getTeamConfiguration(): Flow<TeamConfiguration> {
        val preferences = userPreferences
        val staticConfig = kotlinx.coroutines.flow.o0_2(preferences.getStaticConfigFlow())
        val context = preferences.context
        val userTeamId = UserTeamIdFlow(preferences.getDataStore(context).data)
        val teamSettings = combine(
            TeamIdMappedFlow(preferences.getUserTeamIdFlow()),
            accountRepository.getSignupStatusFlow(),
            appPreferences.getGlobalConfigFlow(),
            ::Triple
        )
        val raceConfiguration = combine(
            preferences.getUserInfoFlow(),
            preferences.getRecentSearchesFlow(),
            CurrencyMappedFlow(appPreferences.getPreferredCurrencyFlow()),
            raceTimeRepository.currentRaceDay,
            RegistrationOpenFlow(raceTimeRepository.isRegistrationOpen()),
            ::RaceConfiguration
        )
        val preparedRaces = raceTimeRepository.preparedRacesList
        val dismissedSurveys = preferences.getDismissedSurveysFlow()
        // All three search lists read the same DataStore. distinctUntilChanged keeps a write to
        // one list from re-emitting the others unchanged.
        val teamSearchesStore = preferences.getDataStore(context)
        val teamSearches = TeamRecentSearchesFlow(teamSearchesStore.data, preferences, teamSearchesStore)
            .distinctUntilChanged()
        val memberSearchesStore = preferences.getDataStore(context)
        val memberSearches = TeamMemberRecentSearchesFlow(memberSearchesStore.data, preferences, memberSearchesStore)
            .distinctUntilChanged()
        val leaderboardSearchesStore = preferences.getDataStore(context)
        // The final distinctUntilChanged drops a TeamConfiguration that equals the previous one.
        return combine(
            staticConfig,
            userTeamId,
            teamSettings,
            raceConfiguration,
            combine(
                preparedRaces,
                dismissedSurveys,
                teamSearches,
                memberSearches,
                TeamLeaderboardSearchesFlow(
                    leaderboardSearchesStore.data,
                    preferences,
                    leaderboardSearchesStore
                ).distinctUntilChanged(),
                ::SearchConfiguration
            )
        ) { config, teamId, settings, race, searches ->
            TeamConfiguration(config, teamId, settings, race, searches)
        }.distinctUntilChanged()
    }

    override suspend fun switchCaptain(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            teamApi.switchCaptain(teamId, userId)
        }
    }

    /**
     * A member is removed through the same leaveTeam call, passing that member's userId.
     */
    override suspend fun removeMember(teamId: String, userId: String) {
        leaveTeam(teamId, userId)
        // This runs only after the leave call succeeds. It refreshes the member list without the
        // removed user, and does nothing if no member list has been created.
        pagingSource?.invalidate()
    }

    override suspend fun updateTeam(teamId: String, request: TeamRequest) {
        withContext(Dispatchers.IO) {
            teamApi.updateTeam(teamId, request)
        }
    }

    override suspend fun postComment(teamId: String, comment: String) {
        withContext(Dispatchers.IO) {
            teamApi.postComment(teamId, comment)
        }
    }

    override suspend fun setTeamLeaderboardRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamLeaderboardRecentSearches(searches)
        }
    }

    /**
     * Member pages are numbered from 1, with 10 per page.
     */
    override fun getTeamMembers(teamId: String?, query: String, status: MemberStatus, search: String?) =
        Pager(PagingConfig(pageSize = 10), 1) {
            TeamMemberSource(teamApi, userPreferences, teamId, query, status, search).apply {
                // Paging builds a new source after every invalidation, so only the newest one is
                // kept for removeMember.
                pagingSource = this
            }
        }.flow.mapPaging { it }

    /**
     * The raw Pager flow is returned here, without mapPaging.
     */
    override fun getTeamDonations(teamId: String): Flow<*> =
        Pager(PagingConfig(pageSize = 10), 1) {
            TeamDonationSource(teamApi, teamId)
        }.flow

    override fun getCaptainTeams() =
        Pager(PagingConfig(pageSize = 10), 1) {
            TeamRemoteSource(teamApi, userPreferences, true)
        }.flow.mapPaging { it }

    override suspend fun leaveTeam(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            teamApi.leaveTeam(teamId, userId)
        }
    }

    override suspend fun deleteTeam(teamId: String) {
        withContext(Dispatchers.IO) {
            teamApi.deleteTeam(teamId)
        }
    }

    override suspend fun setTeamRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamRecentSearches(searches)
        }
    }

    /**
     * The team id comes from the server account. If getAccount throws, the stored id stays
     * unchanged.
     */
    override suspend fun updateTeamId() {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamId(accountApi.getAccount().teamId)
        }
    }

    override suspend fun joinTeam(teamId: String, code: String) {
        withContext(Dispatchers.IO) {
            teamApi.joinTeam(teamId, code)
        }
    }

    override suspend fun getTeamLeaderboard(teamId: String) = withContext(Dispatchers.IO) {
        leaderboardApi.getTeamLeaderboard(teamId)
    }

    /**
     * The RemoteMediator writes fetched pages into teamDb, and the UI pages only from the DAO. The
     * database is the single source the list reads.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getTeamFeed(teamId: String) =
        Pager(
            config = PagingConfig(pageSize = 10),
            remoteMediator = TeamFeedRemoteMediator(teamApi, teamDb, userPreferences, teamId),
            pagingSourceFactory = { teamDb.teamFeedDao().getFeed() }
        ).flow.mapPaging { it }

    override suspend fun uploadImage(bitmap: Bitmap, type: ImageType, teamId: String) {
        withContext(Dispatchers.IO) {
            teamApi.uploadImage(teamId, type, bitmap)
        }
    }

    /**
     * The first key is null, so LeaderboardSource picks its own starting page; pages hold 5
     * entries.
     */
    override fun searchTeamLeaderboard(teamId: String?, query: String?) =
        Pager(PagingConfig(pageSize = 5), null) {
            LeaderboardSource(leaderboardApi, userPreferences, teamId, query)
        }.flow.mapPaging { it }

    /**
     * onPageLoaded is handed to TeamSource, which decides when it is called and with what values.
     */
    override fun getTeams(query: String, sorting: TeamSorting, onPageLoaded: (Int, Int) -> Unit) =
        Pager(PagingConfig(pageSize = 25), 1) {
            TeamSource(teamApi, userPreferences, query, sorting, onPageLoaded)
        }.flow.mapPaging { it }
}
