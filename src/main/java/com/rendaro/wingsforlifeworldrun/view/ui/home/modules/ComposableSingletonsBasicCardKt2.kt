/*
 * Shows a card with a background image. It uses the prepared run background, a title resource, a
 * subtitle string resolved now, a run button label and a click handler that does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.rendaro.wingsforlifeworldrun.R

internal object ComposableSingletonsBasicCardKt2 : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // The mask is 0xB here, not 0x51. For example, changed = 6 gives 6 and 0xB = 2, so the
        // card may be skipped. changed = 3 gives 3, so the card is drawn.
        if ((changed and 0xB) == 2 && composer.h()) {
            composer.C()
        } else {
            val runtimeMarker = m_2.a
            // Only the third argument is an already resolved string. The other text arguments are
            // passed as resource ids.
            CardWithBackgroundImage(
                R.drawable.home_prep_run_background,
                R.string.home_pre_race_start_run_module_run_it_out_title,
                androidx.compose.ui.res.g_2.a(R.string.make_sure_you_are_ready_title, composer),
                R.string.home_pre_race_not_reg__button_label_run,
                0.0f,
                BasicCardNoOpClick,
                composer,
                196608,
                16
            )
        }
    }
}
