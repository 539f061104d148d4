package com.rendaro.wingsforlifeworldrun.view.ui.locations

/**
 * Updates the team captain status
 */
internal suspend fun LocationsViewModel.updateIsTeamCaptain() {
    // Only refreshes the repository; the locations state is not touched here.
    accountRepository.getIsUserTeamCaptain()
}
