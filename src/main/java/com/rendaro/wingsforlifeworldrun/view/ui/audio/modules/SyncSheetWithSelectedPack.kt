package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal suspend fun SyncSheetWithSelectedPack(
    state: ModalBottomSheetState,
    selectedPack: MutableState<AudioPack?>,
) {
    // A non-null selection shows the sheet and a null one hides it; there is no third outcome.
    if (selectedPack.value != null) {
        state.show()
    } else {
        state.hide()
    }
}
