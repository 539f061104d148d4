/*
 * Forwards the given participant search list unchanged to runEventRepository, nothing else.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

suspend fun AccountViewModel.setEventParticipantRecentSearches(participants: List<String>) {
    this.runEventRepository.setEventParticipantRecentSearches(participants)
}
