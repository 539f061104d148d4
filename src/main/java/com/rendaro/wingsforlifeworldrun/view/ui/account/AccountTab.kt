package com.rendaro.wingsforlifeworldrun.view.ui.account

/** The tabs of the account screen; the donations tab may offer the personal-data option. */
sealed interface AccountTab {
    data object ProfileTab : AccountTab
    data object SettingsTab : AccountTab
    data object RunsTab : AccountTab
    data class DonationsTab(val showOptionForPersonalData: Boolean) : AccountTab
}
