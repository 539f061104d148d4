/*
 * Builds the body of the audio pack preview sheet. It reads the sheet data and the shared
 * selected-pack state, decides whether the selected pack is already in use, and remembers a select
 * handler. It then passes all of this to PreviewAudioPackContent, together with a handler that
 * hides the sheet after a short delay.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData
import kotlinx.coroutines.CoroutineScope
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import app.audio.AudioOff
import status.AudioStatus

internal class SheetContent(
    private val uiStateRef: UiState<AudioSheetData>,
    private val selectedPackDelegate: MutableState<AudioPack?>,
    private val uiStateDelegate: (AudioPack) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (ColumnScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: ColumnScope, composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if (((changed and 81) xor 16) == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val uiState = uiStateRef
        val sheetData = uiState.data
        val config = sheetData?.config
        val globalConfig = config?.globalConfig
        // Missing data or config is tolerated here: globalConfig is then passed as null and the
        // status falls back to AudioOff.
        val audioStatus: AudioStatus = config?.audioStatus ?: AudioOff
        val selectedPack = selectedPackDelegate
        // isPackInUse stays true only when a pack is selected and its id matches either the race
        // or the training pack id in config; with no selection, or an id matching neither, it
        // becomes false.
        var isPackInUse = true
        if (getSelectedPack(selectedPack) != null) {
            val selectedId = selectedPack.value?.id
            val config2 = uiState.data?.config
            if (selectedId != config2?.selectedRaceAudioPackId) {
                val selectedId2 = selectedPack.value?.id
                if (selectedId2 != config2?.selectedTrainingAudioPackId) {
                    isPackInUse = false
                }
            }
        } else {
            isPackInUse = false
        }
        val currentPack = selectedPack.value
        composer.startReplaceableGroup(511388516)
        // The handler is keyed on the state object and the delegate, not on the pack value, so
        // picking another pack reuses the same PackSelectAction, which reads the value at click
        // time.
        val changedInputs = composer.changed(selectedPack) or composer.changed(uiStateDelegate)
        var onSelect = composer.rememberedValue()
        if (changedInputs || onSelect === Composer.Empty) {
            onSelect = PackSelectAction(uiStateDelegate, selectedPack)
            composer.updateRememberedValue(onSelect)
        }
        composer.endReplaceableGroup()
        // Unlike the select handler, the hide handler is created anew on every recomposition.
        PreviewAudioPackContent(
            globalConfig,
            audioStatus,
            isPackInUse,
            currentPack,
            onSelect as () -> Unit,
            ShowSheetAction(scope, sheetState),
            composer,
            64
        )
    }
}
