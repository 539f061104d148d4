/*
 * Draws the view-all label inside a RowScope. It resolves the view-all string, upper-cases it
 * through toUpperCaseWithLocale and renders it with TextKt.b. The style is built from
 * o1_2.c(composer).l with ThemeColors.Red. Unlike the clear label, it passes 0L where the clear
 * label passes a size of 14.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.TextStyle
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal object ComposableSingletonsSearchScreenKt2 : Function3<RowScope, h_2, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: h_2,
        changedFlags: Int
    ) {
        // The body is skipped only when changedFlags and 0x51 equal 16 and composer.h() is true.
        // For example, 0x50 also gives 16 and is skipped.
        if ((changedFlags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val runtimeMarker = m_2.a
            // The resolved view-all text is the only input that changes between calls. The two
            // literal strings stay the same.
            val label = toUpperCaseWithLocale(
                "getDefault(...)",
                androidx.compose.ui.res.g_2.a(R.string.team_feed__view_all, composer),
                "toUpperCase(...)"
            )
            // The style base is re-read on every draw, just as in the clear label.
            val textStyle = o1_2.c(composer)
                .l
            // The text style passes 16777214 as its second value, while the clear label passes
            // 16777212.
            TextKt.b(
                label,
                null,
                0L,
                0L,
                null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                TextStyle.a(
                    0,
                    16777214,
                    ThemeColors.Red,
                    0L,
                    0L,
                    0L,
                    null,
                    textStyle,
                    null,
                    null,
                    null,
                    null
                ),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
