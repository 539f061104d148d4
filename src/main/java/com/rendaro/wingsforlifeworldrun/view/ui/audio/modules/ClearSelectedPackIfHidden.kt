package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.f1_2
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal suspend fun ClearSelectedPackIfHidden(
    state: ModalBottomSheetState,
    selectedPack: f1_2<AudioPack?>,
) {
    // When state.d() is false the selection is reset to null; otherwise it is left unchanged.
    if (!state.d()) {
        selectedPack.value = null
    }
}
