package app.config2

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

/**
 * globalConfig and userInfo may both be null, so callers must handle absence.
 */
data class OnboardingConfig(
    val globalConfig: GlobalConfig?,
    val userInfo: UserInfo?,
    val isReturningUser: Boolean,
    val isRegisteredForRace: Boolean,
    val blockedCountryFlags: List<String>
)
