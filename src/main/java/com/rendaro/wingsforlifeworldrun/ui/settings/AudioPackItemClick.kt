/*
 * Wraps an audio pack and a selection callback as a no-argument click handler that passes that
 * pack's id to the callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack

internal class AudioPackItemClick(
    private val onAudioPackSelected: Function1<String, Unit>,
    private val item: AudioPack
) : Function0<Unit> {
    override fun invoke() {
        onAudioPackSelected.invoke(item.id)
    }
}
