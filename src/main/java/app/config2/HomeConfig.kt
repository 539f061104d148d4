/*
 * Bundles account, token, configuration, registration, onboarding, search history, currency,
 * leaderboard, permission and inbox state into one immutable value. As a data class, it is changed
 * by copying with new values, and equality compares every constructor parameter, lists included.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import java.time.Instant
import java.util.Locale

/**
 * Only three parameters have defaults: distance in kilometres is true, and language and country
 * are read from the JVM default locale each time an instance is built without them, so instances
 * made under different locales can differ there.
 */
data class HomeConfig(
    val userInfo: UserInfo,
    val userToken: String?,
    val userTeamId: String?,
    val globalConfig: GlobalConfig?,
    val configuration: Configuration?,
    val isAudioConfirmed: Boolean,
    val isDistanceInKm: Boolean = true,
    val language: String = Locale.getDefault().language,
    val country: String? = Locale.getDefault().country,
    val participantData: ParticipantData?,
    val isUserRegistered: Boolean,
    val isRegistrationOpen: Boolean,
    val registrationYear: Int,
    val countdownInstant: Instant,
    val isAccountFresh: Boolean,
    val freshRegistration: ParticipantData?,
    val shouldStartOnboarding: Boolean,
    val recentGlobalSearches: List<String>,
    val recentLeaderboardSearches: List<String>,
    val preferredCurrency: CurrencyType,
    val versionAppName: String,
    val isLeaderboardRefreshEnabled: Boolean,
    val leaderboardYear: Int?,
    val cachedChatSupportVisitorTags: List<String>?,
    val permissionConfig: PermissionConfig,
    val hasFlagshipParticipant: Boolean,
    val hasUnreadContentCards: Boolean,
    val showInboxNotificationCTA: Boolean,
)
