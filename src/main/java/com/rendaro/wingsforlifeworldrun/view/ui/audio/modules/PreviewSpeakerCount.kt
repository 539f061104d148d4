/*
 * Reports how many speakers the mutable state holds, reading its value afresh on each call, so an
 * empty list gives 0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal class PreviewSpeakerCount(
    private val speakersState: MutableState<List<AudioPack.Speaker>>,
) : () -> Int {
    override fun invoke(): Int = speakersState.value.size
}
