/*
 * Stores the kilometre flag through the setting repository, then marks the account state's action
 * as SettingUpdated.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal class SetDistanceUnitJob(
    private val viewModel: AccountViewModel,
    private val isKm: Boolean
) {
    suspend operator fun invoke() {
        with(viewModel) {
            settingRepository.setDistanceUnitIsKm(isKm)
            // The state update is guarded by the state's own mutex.
            state.mutex.withLock {
                // With null data only the setting is stored; the state is left as it was.
                val data = state.data
                if (data != null) state = state.copy(
                    data = data.copy(
                        accountAction = AccountAction.SettingUpdated
                    )
                )
            }
        }
    }
}
