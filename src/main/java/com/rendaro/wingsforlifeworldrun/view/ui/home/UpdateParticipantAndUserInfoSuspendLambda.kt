package com.rendaro.wingsforlifeworldrun.view.ui.home

internal class UpdateParticipantAndUserInfoSuspendLambda(
    private val viewModel: HomeViewModel
) : suspend () -> Unit {

    // Refreshes the participant first, then the user info.
    override suspend fun invoke() {
        // Runs before updateUserInfo; if this throws, user info is not refreshed.
        viewModel.accountRepository.updateParticipant(true)
        viewModel.accountRepository.updateLocalUserInfoFromRemote()
    }
}
