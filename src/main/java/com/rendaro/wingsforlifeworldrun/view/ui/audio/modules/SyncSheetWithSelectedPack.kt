package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.f1_2
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal suspend fun SyncSheetWithSelectedPack(
    state: ModalBottomSheetState,
    selectedPack: f1_2<AudioPack?>,
) {
    // A non-null selection calls state.e() and a null one calls state.c(); there is no third
    // outcome.
    if (getSelectedPack(selectedPack) != null) {
        state.e()
    } else {
        state.c()
    }
}
