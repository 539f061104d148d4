package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.f1_2
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal class PreviewSpeakerCount(
    private val speakersState: f1_2<List<AudioPack.Speaker>>,
) : () -> Int {
    /**
     * Reads speakersState.value on every call, so the size is never cached.
     */
    override fun invoke(): Int = speakersState.value.size
}
