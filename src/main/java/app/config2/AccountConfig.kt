/*
 * Groups what the account tab needs into three parts: user state, user settings and event state.
 * An optional global config and a list of blocked country flags sit beside them, and the list
 * defaults to empty.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

/**
 * What the account tab shows of the signed-in user: who they are, their settings and where they
 * stand in the event.
 */
data class AccountConfig(
    val userState: AccountUserState,
    val settings: AccountUserSettings,
    val eventState: AccountEventState,
    val globalConfig: GlobalConfig? = null,
    val blockedCountryFlags: List<String> = emptyList(),
)

/**
 * distanceUnit and paceUnit are separate fields, so distance and pace can be shown in different
 * units.
 */
data class AccountUserState(
    val userInfo: UserInfo,
    val isLoggedIn: Boolean,
    val participantId: String?,
    val distanceUnit: DistanceUnit,
    val paceUnit: DistanceUnit,
)

/**
 * userGoal and freshRegistration are nullable, so readers must handle an unset value.
 */
data class AccountUserSettings(
    val teamId: String?,
    val isTeamCaptain: Boolean,
    val userGoal: Int?,
    val isAccountFresh: Boolean,
    val freshRegistration: Boolean?,
)

data class AccountEventState(
    val adidasTshirtClaimed: Boolean,
    val raceTimeData: RaceTimeData,
    val shouldStartOnboarding: Boolean,
    val onboardingFlag: Boolean,
)
