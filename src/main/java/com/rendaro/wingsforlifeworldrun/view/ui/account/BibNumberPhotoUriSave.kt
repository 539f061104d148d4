package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal suspend fun AccountViewModel.saveBibNumberPhotoUri(bibNumber: String, photoName: String, action: ShareBibAction) {
    val innerState = this::state
    val mutex = innerState.get().mutex
    mutex.withLock {
        // If tab data is null, nothing is stored and the bib photo is never fetched.
        val dashboardState = innerState.get().tabData ?: return@withLock
        innerState.set(
            innerState.get().copy(
                tabData = dashboardState.copy(
                    action = OrganizationAction.ShareBibNumber(accountRepository.getBibNumberPhoto(bibNumber), photoName, action)
                )
            )
        )
    }
}
