/*
 * Declares team data access: one-shot team reads and changes are suspend calls keyed by teamId.
 * The member, donation, feed, captain-team and leaderboard lists come as Flows of PagingData. The
 * team configuration is a Flow of TeamConfig, and three separate calls store recent searches for
 * teams, team members and the leaderboard.
 */
package app.repository

import android.graphics.Bitmap
import androidx.paging.PagingData
import app.config2.TeamConfig
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.team.CreateTeamResponse
import team.MemberStatus
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import kotlinx.coroutines.flow.Flow

/**
 * The team repository: teams, their members, feed, donations and leaderboard.
 */
interface TeamRepository {
    suspend fun setTeamMemberRecentSearches(searches: List<String>)
    suspend fun createTeam(request: TeamRequest): CreateTeamResponse
    /**
     * forceRefresh is a required flag, so each caller has to choose it explicitly.
     */
    suspend fun getTeam(teamId: String, forceRefresh: Boolean): Team
    suspend fun deleteComment(teamId: String, commentId: String)
    fun getTeamConfiguration(): Flow<TeamConfig>
    suspend fun switchCaptain(teamId: String, userId: String)
    suspend fun removeMember(teamId: String, userId: String)
    suspend fun updateTeam(teamId: String, request: TeamRequest)
    suspend fun postComment(teamId: String, comment: String)
    suspend fun setTeamLeaderboardRecentSearches(searches: List<String>)
    /**
     * teamId is nullable here and in searchTeamLeaderboard. status is a MemberStatus filter that
     * sits alongside query and the nullable search.
     */
    fun getTeamMembers(teamId: String?, query: String, status: MemberStatus, search: String?): Flow<PagingData<TeamMember>>
    fun getTeamDonations(teamId: String): Flow<PagingData<DonationEntry>>
    fun getCaptainTeams(): Flow<PagingData<Team>>
    suspend fun leaveTeam(teamId: String, userId: String)
    suspend fun deleteTeam(teamId: String)
    suspend fun setTeamRecentSearches(searches: List<String>)
    suspend fun updateTeamId()
    suspend fun joinTeam(teamId: String, code: String)
    /**
     * This returns a whole list, whereas searchTeamLeaderboard pages its results.
     */
    suspend fun getTeamLeaderboard(teamId: String): List<LeaderboardRunner>
    fun getTeamFeed(teamId: String): Flow<PagingData<TeamComment>>
    suspend fun uploadImage(bitmap: Bitmap, type: ImageType, teamId: String)
    fun searchTeamLeaderboard(teamId: String?, query: String?): Flow<PagingData<LeaderboardRunner>>
    /**
     * onPageLoaded is a non-suspend callback that takes two Int arguments.
     */
    fun getTeams(query: String, sorting: TeamSorting, onPageLoaded: (Int, Int) -> Unit): Flow<PagingData<Team>>
}
