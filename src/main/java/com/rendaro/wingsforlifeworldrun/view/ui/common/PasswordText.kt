/*
 * Draws the captured text through TextKt.b in ThemeColors.Amber, or skips that call when the
 * composer permits.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

class PasswordText(private val text: String, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The skip test masks i with 0xb: i = 2 yields 2, so a skipping composer jumps to the
        // group end, while i = 3 yields 3 and runs the body.
        if ((i and 0xb) != 2 || !composer.skipping) {
            m_2.a
            // The flags argument is ((changed shr 9) and 14) or 384, so changed = 4096 gives 8 or
            // 384 = 392.
            TextKt.b(
                text,
                null,
                ThemeColors.Amber,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                changed shr 9 and 14 or 384,
                0,
                131066
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
