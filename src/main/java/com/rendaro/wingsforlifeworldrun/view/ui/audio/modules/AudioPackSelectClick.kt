/*
 * Binds one pack to a select callback as a no-argument click handler; each invoke calls onClick
 * with that same pack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal class AudioPackSelectClick(
    private val onClick: (AudioPack) -> Unit,
    private val pack: AudioPack,
) : () -> Unit {
	override fun invoke() {
		onClick(pack)
	}
}
