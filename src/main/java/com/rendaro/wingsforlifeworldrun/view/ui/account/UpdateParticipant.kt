/*
 * Asks the account repository to update the participant, always passing true as its argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal suspend fun AccountViewModel.updateParticipant() {
    accountRepository.updateParticipant(true)
}
