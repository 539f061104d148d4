package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.facebook.login.LoginManager

internal suspend fun AccountViewModel.deleteUserBlock() {
    // The analytics identity is dropped first, even if the deletion then throws.
    analyticsRepository.identifyNull()
    accountRepository.deleteUser()
    // The deleted user's data goes as at a log-out, which takes the app back to the log-in.
    runningStateRepository.clear()
    accountRepository.logout()
    // Clears the Facebook access token, authentication token, profile and express login flag
    LoginManager.getInstance().logOut()
}
