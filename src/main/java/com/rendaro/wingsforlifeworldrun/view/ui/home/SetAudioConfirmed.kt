package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Marks audio as confirmed in the audio repository.
 */
internal suspend fun HomeViewModel.setAudioConfirmed() {
    // Always passes true, so this call never clears the confirmation.
    audioRepository.setAudioConfirmed(true)
}
