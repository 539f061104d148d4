/*
 * Renders one row of the audio pack list for a given index. It reads the pack at that index,
 * decides whether it is the selected pack for the current mode, and looks up its download progress
 * and the blocked-country flags. It then passes these to AudioPackItemContent together with two
 * click handlers. The handlers are stored through the composer and rebuilt only when the callback
 * or the pack changes, so the same objects are reused between passes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData

class AudioPackListItemBlock(
    private val items: List<AudioPack>,
    private val audioState: AudioSheetData,
    private val mode: Int,
    private val onSelect: (AudioPack) -> Unit,
    private val onRemove: (AudioPack) -> Unit,
    private val itemContent: (AudioPack, Boolean) -> Unit,
) : (b_2, Int, h_2, Int) -> Unit {
	override fun invoke(scope: b_2, index: Int, composer: h_2, changed: Int) {
		var flags = changed
		// When the caller left the scope bits (0x0E) at zero, they are filled from
		// composer.I(scope) as 4 or 2; the index bits (0x70) likewise become 0x20 or 0x10 from
		// composer.c(index).
		if (changed and 0x0E == 0) {
			flags = changed or if (composer.I(scope)) 4 else 2
		}
		if (changed and 0x70 == 0) {
			flags = flags or if (composer.c(index)) 0x20 else 0x10
		}
		// With flags under mask 0x2DB equal to 0x92 (scope bit 2, index bit 0x10 and 0x80) and
		// composer.h() true, the row is skipped.
		if (flags and 0x2DB != 0x92 || !composer.h()) {
			// index must lie within items, or this throws IndexOutOfBoundsException.
			val pack = items[index]
			val config = audioState.config
			val global = config.globalConfig
			// Mode 0 compares against the race-day selection and any other mode against the
			// training selection.
			val selectedId = if (mode == 0) config.selectedRaceAudioPackId else config.selectedTrainingAudioPackId
			val isSelectedPack = pack.id == selectedId
			val downloadState = audioState.config.audioDownloadProgress[pack.id]
			val blockedFlags = audioState.config.blockedCountryFlags
			// Remembered click handlers are rebuilt when the callback or the pack changes
			composer.u(511388516)
			val shouldRebuildSelect = composer.I(onSelect) or composer.I(pack)
			var selectClick = composer.v()
			// A new handler is also made when the stored value is identical to h_2.a_2.b.
			if (shouldRebuildSelect || selectClick === h_2.a_2.b) {
				selectClick = AudioPackSelectClick(onSelect, pack)
				composer.o(selectClick)
			}
			composer.H()
			composer.u(511388516)
			val shouldRebuildRemove = composer.I(onRemove) or composer.I(pack)
			var removeClick = composer.v()
			if (shouldRebuildRemove || removeClick === h_2.a_2.b) {
				removeClick = AudioPackRemoveClick(onRemove, pack)
				composer.o(removeClick)
			}
			composer.H()
			@Suppress("UNCHECKED_CAST")
			AudioPackItemContent(
				global, isSelectedPack, pack, downloadState, blockedFlags,
				selectClick as () -> Unit, removeClick as () -> Unit, itemContent, composer,
				(((flags and 0x0E) shl 3) and 0x380) or 0x9000
			)
		} else {
			composer.C()
		}
	}
}
