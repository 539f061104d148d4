/*
 * Implements TeamRepository by sending requests through the team, account and leaderboard APIs
 * with the stored language and, for most calls, the bearer header, and passing each response
 * through mapOrThrow before its data is used. If mapOrThrow throws, the follow-up steps never run.
 * Calls that can change the user's membership (create, join, leaving one's own team, delete) then
 * re-read the user's team from the server through updateTeamId, and some also call
 * accountRepository.getIsUserTeamCaptain. Paged lists come from Pager flows over per-list paging
 * sources, and the newest member source is remembered so removeMember can invalidate it.
 * getTeamConfiguration merges preference, config, race-time and account flows into a single
 * TeamConfig stream.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.config2.TeamConfig
import app.repository.AccountRepository
import app.repository.AudioRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.TeamRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.TeamMemberRecentSearchesFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.team.JoinTeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.NewCaptainRequest
import com.rendaro.wingsforlifeworldrun.model.team.NewCommentRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import com.rendaro.wingsforlifeworldrun.util.createImagePart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import team.MemberStatus

/**
 * The only mutable state here is pagingSource; the user's team id is kept in userPreferences and
 * rewritten by updateTeamId.
 */
internal class TeamRepositoryImpl(
    private val teamApi: TeamApi,
    private val accountApi: AccountApi,
    private val leaderboardApi: LeaderboardApi,
    private val teamDb: TransientDatabase,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val networkTimeRepository: NetworkTimeRepository,
    private val audioRepository: AudioRepository
) : TeamRepository {

    // Latest team member source, invalidated after a member has been removed
    private var pagingSource: TeamMemberSource? = null

    /** The stored accept-language and the signed-in user's bearer header. */
    private suspend fun language() = userPreferences.getLanguage()
    /**
     * Both helpers read preferences again on every call, so a changed language or token applies to
     * the next request.
     */
    private suspend fun bearer() = userPreferences.getUserAuth()?.accessToken.prependBearer()

    override suspend fun setTeamMemberRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamMemberRecentSearches(searches)
        }
    }

    /**
     * The creator captains the new team, so the stored team id and captain flag are updated.
     */
    override suspend fun createTeam(request: TeamRequest) = withContext(Dispatchers.IO) {
        // The team id and the captain state are refreshed only after the create request has
        // succeeded.
        val created = teamApi.createTeam(language(), bearer(), request).mapOrThrow().data
        updateTeamId()
        // The return value is discarded. The call comes after updateTeamId, so it runs once the
        // new team id has been stored.
        accountRepository.getIsUserTeamCaptain()
        // The created team is returned only after both follow-up calls have finished.
        created
    }

    override suspend fun getTeam(teamId: String, forceRefresh: Boolean) = withContext(Dispatchers.IO) {
        // Sends no bearer header, unlike the other team calls in this class.
        teamApi.getTeam(language(), teamId).mapOrThrow().data
    }

    override suspend fun deleteComment(teamId: String, commentId: String) {
        withContext(Dispatchers.IO) {
            teamApi.deleteTeamComment(language(), bearer(), teamId, commentId).mapOrThrow()
        }
    }

    /**
     * combine has typed overloads for at most five flows, so the sources are combined in groups.
     * The final distinctUntilChanged drops a TeamConfig that equals the previous one.
     */
    override fun getTeamConfiguration(): Flow<TeamConfig> {
        // An empty stored team id becomes null. For example, once updateTeamId has stored an empty
        // id for a user with no team, TeamConfig.userTeamId is null, just as when no id was ever
        // set. Missing user info gives an empty userId and avatarPath.
        val user = combine(
            userPreferences.userInfoFlow,
            userPreferences.getUserTeamIdFlow(),
            userPreferences.userAuthFlow,
            appPreferences.globalConfigFlow,
            accountRepository.isRegisteredForRegistrationYear(),
        ) { info, teamId, auth, globalConfig, isRegistered ->
            UserTeamState(info?.id.orEmpty(), teamId?.takeIf { it.isNotEmpty() }, auth?.accessToken,
                info?.avatar?.path.orEmpty(), globalConfig, isRegistered)
        }
        // isRegistrationOpen is true only when raceTimeData reports exactly true, so a null value
        // counts as closed. When the configuration is null, the blocked flags become an empty
        // list.
        val settings = combine(
            raceTimeRepository.raceTimeData,
            userPreferences.distanceUnitIsKmFlow,
            userPreferences.languageFlow,
            appPreferences.configurationFlow.map { it?.blockedCountryFlags.orEmpty() },
            accountRepository.getPreferredCurrency(),
        ) { raceTimeData, isKm, language, blocked, currency ->
            TeamSettingsState(raceTimeData.isRegistrationOpen == true, isKm, language, blocked, currency, raceTimeData.leaderboardYear)
        }
        // The three search lists are packed, in the order teams, leaderboard, members, together
        // with isRaceActive into a single Pair. Each null list becomes empty. The indexes 0, 1 and
        // 2 used below depend on this order.
        val searches = combine(
            userPreferences.getTeamRecentSearchesFlow(),
            userPreferences.teamLeaderboardSearchesFlow,
            TeamMemberRecentSearchesFlow(userPreferences.dataStore.data, userPreferences, userPreferences.dataStore),
            raceTimeRepository.isRaceActive,
        ) { teams, leaderboard, members, isRaceActive ->
            listOf(teams.orEmpty(), leaderboard.orEmpty(), members.orEmpty()) to isRaceActive
        }
        // combine waits until each of the three groups has emitted once. getOffsetMillis is read
        // only when a new value is built, so a change in the offset alone does not trigger an
        // emission.
        return combine(user, settings, searches) { user, settings, (lists, isRaceActive) ->
            TeamConfig(
                userId = user.userId,
                userTeamId = user.teamId,
                userToken = user.token,
                userAvatarPath = user.avatarPath,
                globalConfig = user.globalConfig,
                isUserRegistered = user.isRegistered,
                isRegistrationOpen = settings.isRegistrationOpen,
                isDistanceInKm = settings.isDistanceInKm,
                language = settings.language,
                blockedCountryFlags = settings.blockedCountryFlags,
                offsetFromBootTime = networkTimeRepository.getOffsetMillis(),
                preferredCurrency = settings.currency,
                teamRecentSearches = lists[0],
                leaderboardRecentSearches = lists[1],
                teamMemberRecentSearches = lists[2],
                isLeaderboardRefreshEnabled = isRaceActive,
                leaderboardYear = settings.leaderboardYear,
            )
        }.distinctUntilChanged()
    }

    /** The user's part of the team configuration. */
    private data class UserTeamState(
        val userId: String,
        val teamId: String?,
        val token: String?,
        val avatarPath: String,
        val globalConfig: com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig?,
        val isRegistered: Boolean,
    )

    /** The settings and race part of the team configuration. */
    private data class TeamSettingsState(
        val isRegistrationOpen: Boolean,
        val isDistanceInKm: Boolean,
        val language: String,
        val blockedCountryFlags: List<String>,
        val currency: com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType,
        val leaderboardYear: Int?,
    )

    override suspend fun switchCaptain(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // The captain state is re-read only after the switch request has succeeded.
            teamApi.switchTeamCaptain(language(), bearer(), teamId, NewCaptainRequest(userId)).mapOrThrow()
            accountRepository.getIsUserTeamCaptain()
        }
    }

    override suspend fun removeMember(teamId: String, userId: String) {
        // leaveTeam sends the request and, if userId is the signed-in user, refreshes the stored
        // team id. If it throws, the member list is not invalidated.
        leaveTeam(teamId, userId)
        // Invalidating makes Paging build a new TeamMemberSource, so the list reloads without the
        // removed member. Nothing happens if getTeamMembers has never created a source.
        pagingSource?.invalidate()
    }

    override suspend fun updateTeam(teamId: String, request: TeamRequest) {
        withContext(Dispatchers.IO) {
            // Only the request is sent; the stored team id and the captain state are left as they
            // are.
            teamApi.updateTeam(language(), bearer(), teamId, request).mapOrThrow()
        }
    }

    override suspend fun postComment(teamId: String, comment: String) {
        withContext(Dispatchers.IO) {
            teamApi.postTeamComment(language(), bearer(), teamId, NewCommentRequest(comment)).mapOrThrow()
        }
    }

    override suspend fun setTeamLeaderboardRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamLeaderboardRecentSearches(searches)
        }
    }

    /**
     * Member pages are numbered from 1, with 10 per page; currentCaptain is left out of the list.
     */
    override fun getTeamMembers(teamId: String?, query: String, status: MemberStatus, search: String?) =
        if (teamId == null) flowOf(androidx.paging.PagingData.empty()) else
        Pager(PagingConfig(pageSize = 10), 1) {
            // apply records every source the factory creates, including the ones Paging builds
            // after an invalidation. The newest one, across all member Pagers built here, is what
            // removeMember invalidates.
            TeamMemberSource(teamApi, userPreferences, teamId, query, status, search).apply {
                pagingSource = this
            }
        }.flow

    /**
     * No reference to this source is kept, so removeMember does not reload the donation list.
     */
    override fun getTeamDonations(teamId: String) =
        Pager(PagingConfig(pageSize = 10), 1) {
            TeamDonationsPagingSource(teamApi, userPreferences, teamId)
        }.flow

    override fun getCaptainTeams() =
        Pager(PagingConfig(pageSize = 10), 1) {
            // Uses accountApi instead of teamApi, and takes no team id.
            CaptainTeamSource(accountApi, userPreferences)
        }.flow

    /**
     * Leaving the own team clears the stored team id; removing another member leaves it.
     */
    override suspend fun leaveTeam(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            teamApi.leaveTeam(language(), bearer(), teamId, userId).mapOrThrow()
            // userInfoFlow.first() reads the currently stored user. If none is stored, the
            // comparison is false and the team id stays unchanged.
            if (userId == userPreferences.userInfoFlow.first()?.id) updateTeamId()
        }
    }

    override suspend fun deleteTeam(teamId: String) {
        withContext(Dispatchers.IO) {
            teamApi.deleteTeam(language(), bearer(), teamId).mapOrThrow()
            // Runs after the delete has succeeded, so the server no longer lists the team and the
            // stored id is cleared.
            updateTeamId()
            accountRepository.getIsUserTeamCaptain()
        }
    }

    override suspend fun setTeamRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setTeamRecentSearches(searches)
        }
    }

    /**
     * The team id comes from the user's teams on the server; an empty id when they have none. If
     * the request throws, the stored id stays unchanged.
     */
    override suspend fun updateTeamId() {
        withContext(Dispatchers.IO) {
            val teams = teamApi.getUserTeam(language(), bearer()).mapOrThrow().data
            // Only the first team returned is used. An empty list stores an empty id, which
            // getTeamConfiguration turns into a null userTeamId.
            userPreferences.setUserTeamId(teams.firstOrNull()?.id.orEmpty())
        }
    }

    /**
     * Joins with the team's PIN (empty for an open team) and stores the new team id.
     */
    override suspend fun joinTeam(teamId: String, code: String) {
        withContext(Dispatchers.IO) {
            teamApi.joinTeam(language(), bearer(), teamId, JoinTeamRequest(code)).mapOrThrow()
            // The stored id is re-read from the server rather than set to teamId, so it matches
            // whatever membership the server reports after the join.
            updateTeamId()
        }
    }

    override suspend fun getTeamLeaderboard(teamId: String) = withContext(Dispatchers.IO) {
        // A single unpaged request, unlike searchTeamLeaderboard, which pages through the
        // leaderboard with a cursor.
        leaderboardApi.getTeamLeaderboard(language(), bearer(), teamId, "", "").mapOrThrow().data
    }

    override fun getTeamFeed(teamId: String) =
        Pager(PagingConfig(pageSize = 10), 1) {
            // Pages are numbered from 1, with 10 items per page, the same as the member and
            // donation lists.
            TeamFeedSource(teamApi, userPreferences, teamId)
        }.flow

    override suspend fun uploadImage(bitmap: Bitmap, type: ImageType, teamId: String) {
        withContext(Dispatchers.IO) {
            // type supplies both the upload path segment and the file name of the image part.
            teamApi.uploadImage(language(), bearer(), teamId, type.path, bitmap.createImagePart(type.fileName)).mapOrThrow()
        }
    }

    /**
     * The first key is null, so the leaderboard starts at its first cursor; pages hold 5 entries.
     */
    override fun searchTeamLeaderboard(teamId: String?, query: String?) =
        if (teamId == null) flowOf(androidx.paging.PagingData.empty()) else
        Pager(PagingConfig(pageSize = 5), null) {
            // teamId is smart-cast to non-null here because the null case already returned an
            // empty flow.
            TeamLeaderboardSource(leaderboardApi, userPreferences, teamId, query)
        }.flow

    /**
     * onPageLoaded gets the loaded page count so far and the total number of teams found.
     */
    override fun getTeams(query: String, sorting: TeamSorting, onPageLoaded: (Int, Int) -> Unit) =
        Pager(PagingConfig(pageSize = 25), 1) {
            // pages is declared inside the factory, so each new source, for example after a
            // refresh, starts counting from 0 again.
            var pages = 0
            // Each callback from one source increments pages before reporting it, so the first
            // three calls report 1, 2 and 3 along with the total.
            TeamPagingSource(teamApi, userPreferences, query, sorting) { total -> onPageLoaded(++pages, total) }
        }.flow
}
