package com.rendaro.wingsforlifeworldrun.view.ui.account

private suspend fun AccountViewModel.disconnectFromRuntasticBlock() {
    settingRepository.disconnectFromRuntastic()
    // This block finishes only after the user info refresh completes.
    updateUserInfo()
}
