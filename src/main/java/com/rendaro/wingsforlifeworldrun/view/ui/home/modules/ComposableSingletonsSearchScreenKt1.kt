/*
 * Draws the clear label inside a RowScope. It resolves the clear string, upper-cases it through
 * toUpperCaseWithLocale and renders it with TextKt.b. The text style is built from
 * o1_2.c(composer).l, with ThemeColors.Amber as the color and u_2.d(14) as the size. The same flag
 * check as in the other row bodies runs first.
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

internal object ComposableSingletonsSearchScreenKt1 : Function3<RowScope, h_2, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: h_2,
        changedFlags: Int
    ) {
        // For example, changedFlags = 0x10 gives 16, so the label is skipped when composer.h() is
        // true. Any other masked value draws the label.
        if ((changedFlags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val runtimeMarker = m_2.a
            // Only the middle argument carries the resolved text. The two literal strings are
            // passed as given.
            val label = toUpperCaseWithLocale(
                "getDefault(...)",
                androidx.compose.ui.res.g_2.a(
                    R.string.explore_teams_clicked_search__clear,
                    composer
                ),
                "toUpperCase(...)"
            )
            // The base style is read on each call, so the label follows whatever o1_2.c returns
            // for this composer.
            val textStyle = o1_2.c(composer)
                .l
            // Every argument except the label and the style is null, zero or false. The final
            // value passed is 65534.
            TextKt.b(
                label,
                null,
                0L,
                0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.a(
                    0,
                    16777212,
                    ThemeColors.Amber,
                    androidx.compose.ui.unit.u_2.d(14),
                    0L,
                    0L, null, textStyle, null,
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
