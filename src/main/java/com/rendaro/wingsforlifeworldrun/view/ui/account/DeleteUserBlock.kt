package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.facebook.login.LoginManager

private suspend fun AccountViewModel.deleteUserBlock() {
    // Tracked first, so the event is recorded even if deletion throws.
    analyticsRepository.trackDeleteUser()
    accountRepository.deleteUser()
    // Clears the Facebook access token, authentication token, profile and express login flag
    LoginManager.getInstance().logOut()
}
