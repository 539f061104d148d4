package com.rendaro.wingsforlifeworldrun.view.ui.account

/**
 * Nothing is refreshed unless the repository reports the deletion succeeded.
 */
private suspend fun AccountViewModel.deleteRegistrationBlock() {
    if (accountRepository.deleteRegistration()) {
        // Awaited so the participant refresh completes before user info refresh starts.
        updateParticipant().await()
        // The user info refresh is started but not awaited
        updateUserInfo()
    }
}
