/*
 * Holds global and per-event leaderboard runner lists together.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner

/**
 * Only event fields may be null; selectedLeaderboardTabIndex defaults to 0.
 */
data class HomeLeaderboard(
    val globalLeaderboard: List<LeaderboardRunner>,
    val runEventLeaderboard: List<LeaderboardRunner>?,
    val runEventName: String? = null,
    val runEventId: String? = null,
    val selectedLeaderboardTabIndex: Int = 0,
)
