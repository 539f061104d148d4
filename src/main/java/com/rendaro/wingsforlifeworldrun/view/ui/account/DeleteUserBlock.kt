package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.facebook.login.LoginManager

internal suspend fun AccountViewModel.deleteUserBlock() {
    // The analytics identity is dropped first, even if the deletion then throws.
    analyticsRepository.identifyNull()
    accountRepository.deleteUser()
    // Clears the Facebook access token, authentication token, profile and express login flag
    LoginManager.getInstance().logOut()
}
