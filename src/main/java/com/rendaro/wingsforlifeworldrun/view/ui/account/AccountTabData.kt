/*
 * Holds the state of the account screen: account and setting configuration, run history and
 * sessions, run events, donations, terms, app identity and time data. Two values are derived from
 * settingConfig when an instance is built: the tab list and the live activity flag. Because they
 * are computed in the constructor, copy() with a new settingConfig recomputes both.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import app.config2.AccountConfig
import app.config2.RunHistoryData
import app.config2.RunSessionData
import app.config2.SettingConfig
import app.config2.TimelineState
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import java.time.ZonedDateTime

/**
 * Nine parameters have no default and must be passed, including individualRunEvent even though it
 * may be null. The body properties are not part of equals, hashCode, toString or copy.
 */
data class AccountTabData(
    val config: AccountConfig,
    val settingConfig: SettingConfig,
    val runHistory: RunHistoryData? = null,
    val isRunHistoryError: Boolean = false,
    val selectedRunSessionData: RunSessionData? = null,
    val individualRunEvent: RunEventItem?,
    val organizedRunEvents: List<RunEventItem>? = null,
    val versionName: String,
    val applicationId: String,
    val currentZonedDateTime: ZonedDateTime,
    val raceTimeData: RaceTimeData,
    val stateByTime: TimelineState,
    val facebookConsent: Boolean,
    val accountAction: AccountAction = AccountAction.NoAction,
    val isEmailVerified: Boolean = true,
    val donations: List<DonationEntry> = listOf(),
    val runtasticTerms: List<UserTerm> = listOf(),
    val donationCount: Int = 0,
    val selectedRunEventData: RunEventData? = null
) {
    /**
     * Always four tabs in this fixed order. Only the donations tab varies, taking
     * showOptionForPersonalData from settingConfig.dataPrivacyEnabled.
     */
    val tabs =
        listOf(
            AccountTab.ProfileTab,
            AccountTab.SettingsTab,
            AccountTab.RunsTab,
            AccountTab.DonationsTab(showOptionForPersonalData = settingConfig.dataPrivacyEnabled)
        )

    // Stored value of the setting, or the setting's default when it was never set
    val liveActivityEnabled: Boolean =
        settingConfig.booleanSettingConfig.configMap[BooleanSettingType.LiveActivity]
            ?: BooleanSettingType.LiveActivity.defaultValue
}
