package com.rendaro.wingsforlifeworldrun.view.ui.account

internal suspend fun AccountViewModel.disconnectFromRuntasticBlock() {
    settingRepository.disconnectFromRuntastic()
    // This block finishes only after the user info refresh completes.
    updateUserInfo()
}
