package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import kotlinx.coroutines.sync.withLock

/**
 * The error is written first, outside the lock; the status change then happens under the mutex and
 * is skipped when data is null.
 */
internal suspend fun AccountViewModel.verifyPasswordFailed(message: String) {
    StateUpdater.error(::state, message)

    ::state.get().mutex.withLock {
        ::state.get().data?.let { data ->
            ::state.set(
                ::state.get()
                    .copy(
                        data = data.copy(accountAction = AccountAction.PasswordNotVerified)
                    )
            )
        }
    }
}
