/*
 * Has the account repository refresh the local user info from the remote copy.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal suspend fun AccountViewModel.updateUserInfo() {
    accountRepository.updateLocalUserInfoFromRemote()
}
