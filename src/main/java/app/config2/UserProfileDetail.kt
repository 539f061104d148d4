/*
 * Combines a user's profile, race history, team, captain flag and donations into one value.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.team.Team

data class UserProfileDetail(
    val userProfile: UserProfile?,
    val userProfileRaceHistory: List<RunSession>? = emptyList(),
    val team: Team?,
    val isCaptainTeam: Boolean?,
    val donationsCount: Int,
    val donations: List<DonationEntry>
)
