package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AudioSettingContentDismissAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns immediately; the sheet hides 150 ms later inside the launched coroutine.
        scope.launch {
            delay(150L)
            state.hide()
        }
    }
}
