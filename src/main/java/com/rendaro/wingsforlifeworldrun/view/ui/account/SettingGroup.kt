/*
 * Defines the sections of the account settings list, each pairing one header with an ordered list
 * of items. Three sections are fixed singletons. The legal section is a data class because its
 * items depend on a flag and on the device locale. Its items are computed by legalItems when an
 * instance is constructed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat

sealed class SettingGroup(val header: SettingHeader, val settingItems: List<SettingItem>) {
    data object AccountGroup :
        SettingGroup(
            SettingHeader.Account,
            listOf(SettingItem.PartnerAccounts, SettingItem.Password, SettingItem.Logout)
        )

    data object AppSettingsGroup :
        SettingGroup(
            SettingHeader.AppSettings,
            listOf(
                SettingItem.Notification,
                SettingItem.Location,
                SettingItem.LiveTracking,
                SettingItem.Battery
            )
        )

    /**
     * The items are fixed at construction. Equality compares only dataPrivacyEnabled, so two
     * instances built under different locales can be equal yet hold different items.
     */
    data class LegalGroup(val dataPrivacyEnabled: Boolean) :
        SettingGroup(SettingHeader.Legal, legalItems(dataPrivacyEnabled))

    data object ProfileGroup :
        SettingGroup(
            SettingHeader.Profile,
            listOf(
                SettingItem.Name,
                SettingItem.Email,
                SettingItem.Nationality,
                SettingItem.Units,
                SettingItem.Currency
            )
        )
}

// The "do not sell" and "limit use" entries are only shown when the system locale's country is US.
private fun legalItems(dataPrivacyEnabled: Boolean): List<SettingItem> {
    // Each optional entry becomes null through takeIf, and filterNotNull drops it while keeping
    // the remaining order. For example, with the flag false and country DE the result is
    // TermsOfUse, PrivacyPolicy, Imprint, ContactUs.
    return listOf<SettingItem?>(
        SettingItem.TermsOfUse,
        SettingItem.PrivacyPolicy,
        SettingItem.DataPrivacy.takeIf { dataPrivacyEnabled },
        SettingItem.DoNotSell.takeIf {
            // This reads the first system locale, not the app's own configuration. A missing first
            // locale gives a null country, which fails the check.
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.country == "US"
        },
        SettingItem.LimitUse.takeIf {
            // The same lookup is repeated, so DoNotSell and LimitUse always appear or vanish
            // together.
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.country == "US"
        },
        SettingItem.Imprint,
        SettingItem.ContactUs
    ).filterNotNull()
}
