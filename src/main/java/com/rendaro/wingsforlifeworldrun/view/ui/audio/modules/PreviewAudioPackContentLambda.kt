/*
 * Captures the arguments of one PreviewAudioPackContent call so that it can be run again later as
 * a (composer, Int) function. Each invoke ignores its Int argument and passes the stored
 * changedFlags with bit 1 set through u1_2.a; for example, a stored 0x30 becomes 0x31 before that
 * call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import app.audio.AudioDownloadStatus
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

internal class PreviewAudioPackContentLambda(
    private val config: GlobalConfig,
    private val state: AudioDownloadStatus?,
    private val selected: Boolean,
    private val pack: AudioPack,
    private val onSelect: () -> Unit,
    private val onRemove: () -> Unit,
    private val changedFlags: Int,
) : (h_2, Int) -> Unit {
	override fun invoke(composer: h_2, unused: Int) {
		PreviewAudioPackContent(
			config,
			state,
			selected,
			pack,
			onSelect,
			onRemove,
			composer,
			u1_2.a(changedFlags or 1),
		)
	}
}
