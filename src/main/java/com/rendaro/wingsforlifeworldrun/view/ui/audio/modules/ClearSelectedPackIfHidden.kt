package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal suspend fun ClearSelectedPackIfHidden(
    state: ModalBottomSheetState,
    selectedPack: MutableState<AudioPack?>,
) {
    // When the sheet is not visible the selection is reset to null; otherwise it is left unchanged.
    if (!state.isVisible) {
        selectedPack.value = null
    }
}
