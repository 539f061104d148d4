/*
 * Behaves the same as the other expand label. expandedState picks the show-less or read-more
 * string, which is upper-cased and drawn by TextKt.b in ThemeColors.Red with u_2.d(15) and the g
 * typography field. Only the composer.u keys differ, so each copy keeps its own pair of keys.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.text.g0_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

private class RunEventDetailExpandButtonLabelAlt(
    private val expandedState: f1_2<Boolean>
) : (z0_2, h_2, Int) -> Unit {
    override fun invoke(
        rowScope: z0_2,
        composer: h_2,
        changed: Int
    ) {
        // With mask 0b1010001, a changed value of 0b10000 goes on to composer.h(), while 0b10001
        // or 0b1010000 always draws the text.
        if (changed and 0b1010001 == 0b10000 && composer.h()) {
            composer.C()

        } else {
            val text =
                if (expandedState.getValue()) {
                    // Each branch wraps its lookup in its own composer.u key and a closing
                    // composer.H(), so the two calls stay paired whichever string is chosen.
                    composer.u(1760541013)
                    val label = androidx.compose.ui.res.g_2.a(R.string.app_run_about_show_less, composer)
                        .uppercase(Locale.getDefault())
                    composer.H()
                    label
                } else {
                    composer.u(1760541186)
                    val label = androidx.compose.ui.res.g_2.a(R.string.app_run_about__read_more, composer)
                        .uppercase(Locale.getDefault())
                    composer.H()
                    label
                }

            val typography = o1_2.c(composer).g
            TextKt.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                g0_2.a(
                    0, 16777212, ThemeColors.Red, androidx.compose.ui.unit.u_2.d(15), 0L, 0L, null,
                    typography, null, null, null, null
                ),
                composer, 0, 0, 65534
            )
        }
    }
}
