/*
 * Describes each settings row by its label resource, whether it opens a detail, an optional extra
 * label resource and whether it uses a warning color. The defaults make most rows plain detail
 * entries, and only Email and Logout override them. SettingGroup picks and orders these singletons
 * into sections. The same object can be reused anywhere because it carries no per-user state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.annotation.StringRes
import com.rendaro.wingsforlifeworldrun.R

/**
 * Defaults are hasDetail true, extraText null and warningColor false. extraText is a nullable
 * resource id, so a null value means no extra label.
 */
sealed class SettingItem(
    @StringRes val itemResourceId: Int,
    val hasDetail: Boolean = true,
    @StringRes val extraText: Int? = null,
    val warningColor: Boolean = false
) {
    data object Name : SettingItem(R.string.global__label_name)
    /**
     * Email is the only item that sets extraText. The value is a constant resource id, the same
     * for every use of Email.
     */
    data object Email : SettingItem(
        itemResourceId = R.string.global__email_label,
        extraText = R.string.tag_not_verified
    )

    data object Nationality :
        SettingItem(R.string.account_settings__account_settings_nationality)

    data object Password : SettingItem(R.string.account_settings__label_change_password)
    data object PartnerAccounts : SettingItem(R.string.partner_accounts)
    data object Units : SettingItem(R.string.account_settings__label_units_of_measure)
    data object Currency : SettingItem(R.string.account_private_settings_currency__currency)
    /**
     * Logout is the only item with hasDetail false and warningColor true.
     */
    data object Logout : SettingItem(
        R.string.account_settings__label_log_out,
        hasDetail = false,
        warningColor = true
    )

    data object Notification :
        SettingItem(R.string.account_settings__label_notification_preferences)

    data object LiveTracking :
        SettingItem(R.string.account_settings__label_live_tracking_permissions)

    data object TermsOfUse : SettingItem(R.string.account_settings__label_terms)
    data object PrivacyPolicy : SettingItem(R.string.account_settings__label_privacy)
    /**
     * legalItems includes this item only when LegalGroup's dataPrivacyEnabled is true.
     */
    data object DataPrivacy :
        SettingItem(R.string.account_settings__account_settings_label_privacy_data)

    /**
     * legalItems includes this item only when the first system locale's country is US.
     */
    data object DoNotSell : SettingItem(R.string.account_settings_label_personal_info)
    /**
     * This item follows the same US-only rule as DoNotSell.
     */
    data object LimitUse :
        SettingItem(R.string.account_settings_label_sensitive_personal_info)

    data object Imprint : SettingItem(R.string.account_settings__label_imprint)
    data object ContactUs : SettingItem(R.string.account_settings__contact_us_label)
    data object Location : SettingItem(R.string.account_settings__account_settings_label_terms)
    data object Battery : SettingItem(R.string.onboarding_app_exp_battery_title)
}
