package app.config2

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission

/**
 * globalConfig and userInfo may both be null, so callers must handle absence.
 */
data class OnboardingConfig(
    val globalConfig: GlobalConfig?,
    val userInfo: UserInfo?,
    val isReturningUser: Boolean,
    val isRegisteredForRace: Boolean,
    val blockedCountryFlags: List<String>,
    // What a returning user is shown again on the first step; nothing unless set.
    val returnBehavior: OnboardingPermission = OnboardingPermission.None,
)
