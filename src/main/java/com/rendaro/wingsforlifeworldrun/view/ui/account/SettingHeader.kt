/*
 * Maps each settings section header to the string resource id that SettingGroup pairs with its
 * item list.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.annotation.StringRes
import com.rendaro.wingsforlifeworldrun.R

/**
 * Every header is a singleton, so equality and identity checks agree.
 */
sealed class SettingHeader(@StringRes val itemResourceId: Int) {
    data object Account : SettingHeader(R.string.account_settings__label)
    data object AppSettings : SettingHeader(R.string.account_settings__label_app_settings)
    data object Legal : SettingHeader(R.string.account_settings__label_legal)
    data object Profile : SettingHeader(R.string.account_settings__label_profile)
}
