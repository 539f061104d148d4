/*
 * Runs the repository's team-captain query without touching the view model's state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal suspend fun AccountViewModel.loadIsTeamCaptain() {
    accountRepository.getIsUserTeamCaptain()
}
