package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

internal object ShowSheetAfterDelay {

    /**
     * Waits 150 ms before hiding the sheet. If the calling coroutine is cancelled
     * during the delay, the sheet stays.
     */
    suspend fun showSheetAfterDelay(modalBottomSheetState: ModalBottomSheetState) {
        delay(150L)
        modalBottomSheetState.hide()
    }
}
