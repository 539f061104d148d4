/*
 * Gives the app's team screens one entry point over the team and leaderboard REST APIs and the
 * local comment database. Every call reads the language from UserPreferences. Write actions also
 * build an auth header from the stored access token and run on the IO dispatcher. List screens get
 * Paging flows, and their sources are rebuilt on each invalidation. The member and leaderboard
 * sources are also kept in fields, so removeMember can force the member list to reload. Comments
 * move from getTeam into teamDb, the feed reads them from there, and deleteComment removes the
 * deleted row.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import auth.authHeader
import com.rendaro.wingsforlifeworldrun.data.memory.TeamDatabase
import com.rendaro.wingsforlifeworldrun.data.network.JoinTeamRequest
import com.rendaro.wingsforlifeworldrun.data.network.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.data.network.NewCaptainRequest
import com.rendaro.wingsforlifeworldrun.data.network.NewCommentRequest
import com.rendaro.wingsforlifeworldrun.data.network.TeamApi
import com.rendaro.wingsforlifeworldrun.data.network.TeamRequest
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.util.ImageType
import com.rendaro.wingsforlifeworldrun.util.createImagePart
import details.TeamDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import logging.Logger
import result.requireSuccess
import result.unwrap
import team.MemberStatus
import team.TeamFilter

class TeamInteractor(
    private val teamApi: TeamApi,
    private val leaderboardApi: LeaderboardApi,
    private val teamDb: TeamDatabase,
    private val userPreferences: UserPreferences
) {

    /**
     * Holds the source most recently built by getTeamMembers' factory and stays null until a
     * member list is first collected. removeMember invalidates it so Paging builds a fresh source
     * with the same query and reloads. One field serves every member pager, so only the latest one
     * is refreshed.
     */
    private var memberSource: TeamMemberSource? = null
    /**
     * Set the same way by getTeamLeaderboard's factory, holding the newest source for that pager,
     * and null until first collected.
     */
    private var leaderboardSource: TeamLeaderboardSource? = null

    suspend fun getTeam(teamId: String, isOverallLeaderboard: Boolean): TeamDetails {
        // The four requests start together inside this block and are awaited afterwards, so the
        // wait is roughly the slowest request rather than the sum of all four.
        return withContext(Dispatchers.IO + SupervisorJob()) {
            val language = userPreferences.getLanguageFirst()

            val teamResponse = async { teamApi.getTeam(language, teamId).unwrap() }
            // Only page 1 of active members is fetched, with an empty name filter.
            val membersResponse = async {
                teamApi.getTeamMembers(
                    language = language,
                    teamId = teamId,
                    page = 1,
                    name = "",
                    memberStatus = MemberStatus.ACTIVE
                ).unwrap()
            }
            val commentsResponse = async { teamApi.getTeamComments(language, teamId, 1).unwrap() }
            // A failing leaderboard must not fail the whole team screen
            val leaderboardResponse = async {
                try {
                    // When isOverallLeaderboard is false no request is sent; otherwise only the
                    // first 5 entries of page 1 are fetched for the preview.
                    if (!isOverallLeaderboard) emptyList()
                    else leaderboardApi.getTeamLeaderboard(language, teamId, 1, 5).unwrap()
                } catch (e: Exception) {
                    Logger.error(e)
                    emptyList()
                }
            }

            // Team, members and comments are not caught here, so a failure in any of them surfaces
            // when it is awaited, unlike the leaderboard.
            val team = teamResponse.await()
            val members = membersResponse.await()
            val comments = commentsResponse.await()
            // The first page of comments is written to the same table that getTeamFeed pages from,
            // before the details are returned.
            teamDb.commentDao().insertAll(comments)

            // feedPreview keeps the first four comments of page 1; with only 2 comments, take(4)
            // returns both.
            TeamDetails(
                team = team,
                members = members,
                feedPreview = comments.take(4),
                leaderboardPreview = leaderboardResponse.await()
            )
        }
    }

    suspend fun leaveTeam(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            // The header is rebuilt from the stored auth on every call, so a new login is picked
            // up without recreating the interactor.
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.leaveTeam(language, token, teamId, userId).requireSuccess()
        }
    }

    suspend fun joinTeam(teamId: String, password: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.joinTeam(
                language = language,
                token = token,
                teamId = teamId,
                body = JoinTeamRequest(password)
            ).requireSuccess()
        }
    }

    /**
     * Paging calls the factory again after each invalidation, so leaderboardSource is replaced
     * every time and always points at the live source. Pages start at key 1 with 15 rows each.
     */
    fun getTeamLeaderboard(teamId: String): Flow<PagingData<RunnerStats>> {
        return Pager(
            config = PagingConfig(pageSize = 15),
            initialKey = 1,
            remoteMediator = null,
            pagingSourceFactory = {
                leaderboardSource = TeamLeaderboardSource(leaderboardApi, userPreferences, teamId)
                leaderboardSource!!
            }
        ).flow
    }

    fun getTeamFeed(teamId: String): Flow<PagingData<TeamComment>> {
        // The feed is read only from the local comment table, while TeamCommentRemoteMediator is
        // given teamId to load pages from the API. Rows inserted by getTeam show up here as well.
        val pagingSourceFactory = { teamDb.commentDao().pagingSource() }
        return Pager(
            config = PagingConfig(pageSize = 10),
            remoteMediator = TeamCommentRemoteMediator(teamApi, teamDb, userPreferences, teamId),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    /**
     * teamId and filter are passed unchanged to each new TeamSource, 25 teams per page starting at
     * key 1.
     */
    fun getTeams(teamId: String, filter: TeamFilter): Flow<PagingData<Team>> {
        return Pager(
            PagingConfig(pageSize = 25),
            initialKey = 1,
            remoteMediator = null,
            pagingSourceFactory = { TeamSource(teamApi, userPreferences, teamId, filter) }
        ).flow
    }

    /**
     * No remote mediator is used; CaptainTeamSource loads 10 teams per page from key 1 and is
     * rebuilt on each invalidation.
     */
    fun getCaptainTeams(): Flow<PagingData<Team>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = { CaptainTeamSource(teamApi, userPreferences) }
        ).flow
    }

    /**
     * The expression body makes the unwrapped createTeam response this function's return value,
     * unlike the other write calls, which return nothing.
     */
    suspend fun createTeam(
        name: String,
        goal: Int,
        goalCurrency: CurrencyType,
        description: String,
        isPrivate: Boolean
    ) = withContext(Dispatchers.IO) {
        val language = userPreferences.getLanguageFirst()
        val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

        teamApi.createTeam(language, token, TeamRequest(name, goal, goalCurrency, description, isPrivate)).unwrap()
    }

    suspend fun updateTeam(
        teamId: String,
        name: String,
        goal: Int,
        goalCurrency: CurrencyType,
        description: String,
        isPrivate: Boolean
    ) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.updateTeam(
                language,
                token,
                teamId,
                TeamRequest(name, goal, goalCurrency, description, isPrivate)
            ).requireSuccess()
        }
    }

    // Removing a member goes through the leave endpoint for that member
    suspend fun removeMember(teamId: String, userId: String) {
        // The leave call must finish first. If it throws, the member list is not invalidated and
        // keeps showing the member.
        leaveTeam(teamId, userId)
        memberSource?.invalidate()
    }

    suspend fun deleteTeam(teamId: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.deleteTeam(language, token, teamId).requireSuccess()
        }
    }

    suspend fun deleteComment(teamId: String, commentId: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.deleteTeamComment(language, token, teamId, commentId).requireSuccess()
            // The cached row is removed only after the remote delete returns through
            // requireSuccess, so the local feed follows the server.
            teamDb.commentDao().delete(commentId)
        }
    }

    suspend fun switchCaptain(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.switchTeamCaptain(
                language = language,
                token = token,
                teamId = teamId,
                body = NewCaptainRequest(userId)
            ).requireSuccess()
        }
    }

    suspend fun notifyMember(teamId: String, userId: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            teamApi.notifyMember(language, token, teamId, userId).requireSuccess()
        }
    }

    suspend fun uploadImage(teamId: String, imageType: ImageType, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            // The image part is built from the bitmap under imageType.fileName and sent to the
            // endpoint selected by imageType.path.
            teamApi.uploadImage(language, token, teamId, imageType.path, createImagePart(bitmap, imageType.fileName)).requireSuccess()
        }
    }

    suspend fun postComment(teamId: String, message: String) {
        withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()
            val token = authHeader(userPreferences.getUserAuthFirst()?.accessToken)

            // Nothing is written to teamDb here, so the new comment reaches the local feed only
            // when comments are fetched again, as getTeam does.
            teamApi.postTeamComment(language, token, teamId, NewCommentRequest(message)).requireSuccess()
        }
    }

    /**
     * Each factory call stores the new TeamMemberSource in memberSource before returning it, which
     * is what removeMember relies on. Pages start at 1 with 10 members each, filtered by query,
     * status and the optional sort.
     */
    fun getTeamMembers(teamId: String, query: String, status: MemberStatus, sort: String?): Flow<PagingData<TeamMember>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                memberSource = TeamMemberSource(teamApi, userPreferences, teamId, query, status, sort)
                memberSource!!
            }
        ).flow
    }
}
