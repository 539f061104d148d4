/*
 * Stores the fetched donation list and its count into the dashboard state while holding the state
 * mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal suspend fun AccountViewModel.loadDonationsData() {
    // Fetched outside the lock, so the mutex isn't held during the call.
    val donations = accountRepository.getUserDonationList()
    val innerState = this::state
    val mutex = innerState.get().mutex
    mutex.withLock {
        val dashboardState = innerState.get().data ?: return@withLock
        innerState.set(
            innerState.get().copy(
                data = dashboardState.copy(donations = donations, donationCount = donations.size)
            )
        )
    }
}
