package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.sync.withLock

/**
 * The repository write finishes first; if it throws, the status is never changed.
 */
internal suspend fun AccountViewModel.updateUser(info: UserInfo, shouldSync: Boolean) {
    accountRepository.updateRemoteAndLocalUserInfo(info)
    // The read, copy and write of state happen under its mutex, so concurrent updates are not
    // lost; null data leaves state as it is.
    if (shouldSync) {
        ::state.get().mutex.withLock {
            ::state.get().data?.let { data ->
                ::state.set(
                    ::state.get()
                        .copy(
                            data = data.copy(accountAction = AccountAction.SettingUpdated)
                        )
                )
            }
        }
    }
}
