/*
 * Overwrites the selected audio pack ID with the saved one, replacing whatever selection it held.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun syncSelectedAudioPack(
    savedAudioPackId: State<String>,
    selectedAudioPackId: MutableState<String>
) {
    selectedAudioPackId.value =
        savedAudioPackId.value
}
