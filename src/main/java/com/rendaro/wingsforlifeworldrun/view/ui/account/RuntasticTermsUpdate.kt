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
        // With null data, nothing is fetched or written.
        current.data?.run {
            copy(runtasticTerms = settingRepository.getRuntasticTerms()?.terms.orEmpty()).also { state = current.copy(data = it) }
        }
    }
}
