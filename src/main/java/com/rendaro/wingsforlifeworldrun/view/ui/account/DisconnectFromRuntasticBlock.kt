package com.rendaro.wingsforlifeworldrun.view.ui.account

private suspend fun AccountViewModel.disconnectFromRuntasticBlock() {
    settingRepository.disconnectRuntastic()
    // Awaited, so this block finishes only after the user info refresh completes.
    updateUserInfo().await()
}
