package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

/**
 * Extension function for AccountViewModel that updates the Runtastic terms content.
 */
suspend fun AccountViewModel.updateRuntasticTerms() {
    // The lock spans the suspending fetch, so these updates apply one at a time.
    state.mutex.withLock {
        // The state is taken before the repository call and copied afterwards.
        val current = state
        // With null accountTabData, nothing is fetched or written.
        current.accountTabData?.run {
            copy(runtasticTerms = settingRepository.getRuntasticTerms()).also { state = current.copy(accountTabData = it) }
        }
    }
}
