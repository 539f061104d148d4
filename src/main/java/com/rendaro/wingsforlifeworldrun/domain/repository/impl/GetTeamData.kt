package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.Team2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/*
 * All requests run in parallel. Only a failure of the leaderboard request is tolerated;
 * in that case the rest of the team data is still returned with an empty leaderboard.
 */
internal suspend fun TeamRepositoryImpl.getTeamData(
    teamId: String,
    showLeaderboard: Boolean,
): Team2 {
    // An exception from any awaited request other than the leaderboard leaves this scope and
    // cancels the requests still running.
    return coroutineScope {

        // We fetch the language first as it is required as an argument for all other calls
        val language = userPreferences.getLanguageFirst()

        // These start only after the language has been read, because each request needs it.
        val teamResponse = async { teamResponse(language, teamId) }
        val membersResponse = async { membersResponse(language, teamId) }
        val commentsResponse = async { commentsResponse(language, teamId) }
        val leaderboardResponse = async {
            try {
                leaderboardResponse(showLeaderboard, language, teamId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
        }

        val team = teamResponse.await()

        val members = membersResponse.await()

        val comments = commentsResponse.await()
        // All fetched comments are stored before trimming. This is skipped when the team or
        // members request fails.
        teamDatabase.teamDao().upsertComments(comments)
        val recentComments = comments.take(4) // Keep only the first 4 comments

        // A failing leaderboard request leaves the leaderboard empty.
        val leaderboard = try {
            leaderboardResponse.await()
        } catch (e: Exception) {
            emptyList()
        }

        Team2(
            team = team,
            members = members,
            comments = recentComments,
            leaderboard = leaderboard,
        )
    }
}
