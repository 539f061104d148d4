/*
 * Stores the currency through settingRepository first, then flags AccountAction.SettingUpdated in
 * the account state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import kotlinx.coroutines.sync.withLock

suspend fun AccountViewModel.setPreferredCurrency(currencyType: CurrencyType) {
    this.settingRepository.setPreferredCurrency(currencyType)
    state.mutex.withLock {
        // With null data the setting is still saved but no action is flagged.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    accountAction = AccountAction.SettingUpdated
                )
            )
        }
    }
}
