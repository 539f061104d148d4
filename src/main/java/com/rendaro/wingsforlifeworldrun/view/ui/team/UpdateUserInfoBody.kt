/*
 * Loads user info through accountRepository; this function writes no view model state itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.updateUserInfoBody() {
    accountRepository.loadUserInfo()
}
