/*
 * Draws the placeholder shown when an audio pack list has nothing to show: an icon, an upper-cased
 * title and a description chosen by mode. invoke sets up one ComposeUiNode container from a
 * modifier built with 24f, then emits the image, the title text and the body text into it in that
 * order, and finally calls k_2.a. When the changed bits under mask 0x51 equal 0x10 and
 * composer.h() returns true, it calls composer.C() instead and emits nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.material.TextKt
import androidx.compose.material.k_2
import androidx.compose.material.o1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.f_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.g0_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale

internal class AudioPackListEmptyState(
    private val mode: Int,
) : (b_2, h_2, Int) -> Unit {
	override fun invoke(scope: b_2, composer: h_2, changed: Int) {
		// The body runs unless both skip conditions hold; for example, changed = 0x10 with
		// composer.h() true goes to composer.C(), while changed = 0x11 always renders.
		if (changed and 0x51 != 0x10 || !composer.h()) {
			val centerModifier = c1_2.f(g_2.a).let {
				o0_2.i(it, 24f)
			}
			val horizontalAlign = androidx.compose.ui.b_2.a_2.o
			composer.u(-483455358)
			val arrangement = androidx.compose.foundation.layout.e_2.d
			val rowAlign = horizontalAlign
			val nodeFactory = p_2.a(arrangement, rowAlign, composer)
			composer.u(-1323940314)
			val measurePolicy = f_2.a(composer)
			val currentScope = composer.m()
			val nodeApplier = ComposeUiNode.Companion.b
			val stateProducer = w_2.b(centerModifier)
			if (composer.i() !is androidx.compose.runtime.d_2) {
				f_2.c()
			}
			composer.A()
			// composer.e() picks composer.B with the node applier or composer.n(), and the f3.b
			// calls after it run in either case.
			if (composer.e()) composer.B(nodeApplier) else composer.n()
			f3.b(composer, nodeFactory, ComposeUiNode.Companion.e)
			f3.b(composer, currentScope, ComposeUiNode.Companion.d)
			val nodeKey = ComposeUiNode.Companion.f
			// v_2.a runs only on the composer.e() path or when the value from composer.v() differs
			// from measurePolicy, so an unchanged value is not applied again.
			if (composer.e() || composer.v() != measurePolicy) {
				v_2.a(measurePolicy, composer, measurePolicy, nodeKey)
			}
			androidx.compose.animation.w_2.a(0, stateProducer, d2_2.a(composer), composer, 2058660585)
			val imageModifier = c1_2.o(g_2.a, 32f)
			// The icon is drawn with a null second argument and the 32f modifier built just above.
			d0_2.a(
				androidx.compose.ui.res.d_2.a(R.drawable.ic_stay_tuned, composer), null,
				imageModifier, null, null, 0f, null, composer, 440, 120
			)
			val titleModifier = o0_2.k(g_2.a, 0f, 8f, 1)
			// The stay-tuned title string is upper-cased before being shown.
			val title = toUpperCaseWithLocale(
				"getDefault(...)",
				androidx.compose.ui.res.g_2.a(R.string.leaderboard_title_stay_tuned, composer),
				"toUpperCase(...)"
			)
			TextKt.b(
				title, titleModifier, 0L, 0L, null,
				null, null, 0L, null, null, 0L, 0, false,
				0, 0, null, o1_2.c(composer).h, composer,
				0x30, 0, 0xFFFC
			)
			// Mode 0 selects the race-day speakers description, and every other value, for example
			// 1, selects the training description.
			val body = androidx.compose.ui.res.g_2.a(
				if (mode == 0) R.string.audio_speaker_raceday_speakers_empty_description
				else R.string.audio_speaker_training_empty_description,
				composer
			)
			val bodyStyle = o1_2.c(composer).i
			// The body text style is derived from the theme's i style rather than used as is.
			val textStyle = g0_2.a(
				androidx.compose.ui.text.style.g_2.e, 16744447, 0L, 0L, 0L, 0L,
				null, bodyStyle, null, null, null, null
			)
			TextKt.b(
				body, null, 0L, 0L, null,
				null, null, 0L, null, null, 0L, 0, false,
				0, 0, null, textStyle, composer,
				0, 0, 0xFFFE
			)
			k_2.a(composer)
		} else {
			composer.C()
		}
	}
}
