/*
 * Stores the picked audio pack in shared mutable state, so Compose code reading that state
 * recomposes when it changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal class PackPicked(private val multiAudioPicked: MutableState<AudioPack?>) : (AudioPack) -> Unit {

    override fun invoke(pack: AudioPack) {
        multiAudioPicked.value = pack
    }
}
