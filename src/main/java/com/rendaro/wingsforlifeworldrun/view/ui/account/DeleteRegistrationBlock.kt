package com.rendaro.wingsforlifeworldrun.view.ui.account

/**
 * Nothing is refreshed when the deletion throws.
 */
internal suspend fun AccountViewModel.deleteRegistrationBlock() {
    accountRepository.deleteParticipation()
    // The participant refresh completes before the user info refresh starts.
    updateParticipant()
    updateUserInfo()
}
