package com.rendaro.wingsforlifeworldrun.view.ui.team

/**
 * Any failure from updateParticipant propagates to the caller; no state is touched here.
 */
internal suspend fun TeamViewModel.updateParticipantBody() {
    accountRepository.updateParticipant(true)
}
