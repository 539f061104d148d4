/*
 * Holds user, team, registration and leaderboard values in one immutable snapshot, including
 * separate recent-search lists for teams, leaderboard and team members.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import java.util.Locale

/**
 * Three parameters have defaults: kilometres for distance, an empty blocked-flag list, and the
 * default locale's language code, which is read anew each time an instance is built.
 */
data class TeamConfig(
    val userId: String,
    val userTeamId: String?,
    val userToken : String?,
    val userAvatarPath : String,
    val globalConfig: GlobalConfig?,
    val isUserRegistered: Boolean,
    val isRegistrationOpen: Boolean,
    val isDistanceInKm: Boolean = true,
    val language : String = Locale.getDefault().language,
    val blockedCountryFlags: List<String> = emptyList(),
    val offsetFromBootTime: Long,
    val preferredCurrency: CurrencyType,
    val teamRecentSearches : List<String>,
    val leaderboardRecentSearches : List<String>,
    val teamMemberRecentSearches : List<String>,
    val isLeaderboardRefreshEnabled : Boolean,
    val leaderboardYear: Int?,
)
