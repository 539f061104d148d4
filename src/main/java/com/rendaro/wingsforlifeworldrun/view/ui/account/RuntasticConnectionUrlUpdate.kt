package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

/**
 * Extension function for AccountViewModel that updates the Runtastic connection URL.
 */
suspend fun AccountViewModel.updateRuntasticConnectionUrl() {
    // The lock spans the suspending fetch, so these updates apply one at a time.
    state.mutex.withLock {
        // The state is taken before the repository call and copied afterwards.
        val current = state
        // With null data, nothing is fetched and state stays unchanged.
        current.data?.run {
            copy(accountAction = AccountAction.RuntasticUrlReady(settingRepository.getRuntasticConnectionUrl() ?: return@withLock)).also { state = current.copy(data = it) }
        }
    }
}
