/*
 * Sets the dashboard's pending account action to a share-bib request built from the repository's
 * bib photo, all inside the state lock.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal suspend fun AccountViewModel.saveBibNumberPhotoUri(bibNumber: String, photoName: String, action: ShareBibAction) {
    val innerState = this::state
    val mutex = innerState.get().mutex
    mutex.withLock {
        // With no dashboard data loaded, nothing is set.
        val dashboardState = innerState.get().data ?: return@withLock
        innerState.set(
            innerState.get().copy(
                data = dashboardState.copy(
                    accountAction = AccountAction.ShareBibNumber(accountRepository.getBibNumberPhoto(bibNumber), photoName, action)
                )
            )
        )
    }
}
