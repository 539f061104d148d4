package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

internal object ShowSheetAfterDelay {

    /**
     * Waits 150 ms before calling c() on the sheet state. If the calling coroutine is cancelled
     * during the delay, c() is never reached.
     */
    suspend fun showSheetAfterDelay(modalBottomSheetState: ModalBottomSheetState) {
        delay(150L)
        modalBottomSheetState.c()
    }
}
