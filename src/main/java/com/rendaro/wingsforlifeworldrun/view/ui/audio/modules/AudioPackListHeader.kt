/*
 * Renders the heading above the audio pack list: a divider, then a title made from the
 * select-speakers string with the viewer's country inserted and upper-cased. Only during a
 * training-run period does it add a two-tab row framed by two 6f spacers, with the selected tab
 * taken from mode and taps sent to onModeChange. The skip test is the same as in the empty state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRow
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

internal class AudioPackListHeader(
    private val audioState: AudioSheetData,
    private val mode: Int,
    private val onModeChange: (Int) -> Unit,
) : (b_2, h_2, Int) -> Unit {
	override fun invoke(scope: b_2, composer: h_2, changed: Int) {
		if (changed and 0x51 != 0x10 || !composer.h()) {
			CardDivider(null, composer, 0, 1)
			val headerModifier = c1_2.f(g_2.a).let {
				o0_2.l(it, 24f, 24f, 24f, 12f)
			}
			// The country value fills the single format argument of the title string.
			val countryLabel = audioState.config.viewerCountry.value
			val title = toUpperCaseWithLocale(
				"getDefault(...)",
				androidx.compose.ui.res.g_2
					.b(R.string.select_audio_speakers_title, arrayOf(countryLabel), composer),
				"toUpperCase(...)"
			)
			TextKt.b(
				title, headerModifier, 0L, 0L, null,
				null, null, 0L, null, null, 0L, 0, false,
				0, 0, null,
				o1_2.c(composer).c,
				composer, 0x30, 0, 0xFFFC
			)

			// Outside the training period no tabs are drawn, so mode cannot be switched from this
			// header.
			if (audioState.config.isTrainingRunPeriod) {
				e1_2.a(c1_2.g(g_2.a, 6f), composer)
				val tabs = listOf(
					toUpperCaseWithLocale(
						"getDefault(...)",
						androidx.compose.ui.res.g_2.a(R.string.race_day_audio, composer),
						"toUpperCase(...)"
					),
					toUpperCaseWithLocale(
						"getDefault(...)",
						androidx.compose.ui.res.g_2.a(R.string.training_audio, composer),
						"toUpperCase(...)"
					)
				)
				// Tab order matters: index 0 is race day and 1 is training, which matches the item
				// rows, where mode 0 reads the race selection.
				PilledTabRow(
					tabs,
					false,
					o0_2.b(16f, 8f),
					mode,
					onModeChange,
					composer,
					0x1B0
				)
				e1_2.a(c1_2.g(g_2.a, 6f), composer)
			}
		} else {
			composer.C()
		}
	}
}
