package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

suspend fun AccountViewModel.loadRunEventTicketData(eventId: String) {
    val innerState = this::state
    val mutex = innerState.get().mutex
    mutex.withLock {
        val dashboardState = innerState.get().data ?: return@withLock
        // The state is read before the suspending call and the update is applied to that snapshot.
        val uiState = innerState.get()
        // The lock stays held across this fetch, so other locked updates wait and cannot change
        // the snapshot in the meantime.
        val ticketData = runEventRepository.getRunEventData(eventId)
        innerState.set(
            uiState.copy(
                data = dashboardState.copy(selectedRunEventData = ticketData,
                    accountAction = AccountAction.RunEventTicketDataReady)
            )
        )
    }
}
