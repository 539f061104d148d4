package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.sync.withLock

/**
 * The repository write finishes first; if it throws, the status is never changed.
 */
internal suspend fun AccountViewModel.updateUser(info: UserInfo, shouldSync: Boolean) {
    accountRepository.updateUser(info)
    // The read, copy and write of state happen under its mutex, so concurrent updates are not
    // lost; a null accountState leaves state as it is.
    if (shouldSync) {
        ::state.get().mutex.withLock {
            ::state.get().accountState?.let { accountState ->
                ::state.set(
                    ::state.get()
                        .copy(
                            accountState = accountState.copy(status = AccountStatus.UserUpdated)
                        )
                )
            }
        }
    }
}
