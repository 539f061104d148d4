/*
 * Draws the leaderboard vector icon at a size of 24, tinted ThemeColors.Ink, with an empty string
 * as its second argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import constants.ZeroValue
import icons.IconVectors

internal object ComposableSingletonsHomeLeaderboardScreenKt1 : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // This check is the inverse of the usual one. The icon is drawn unless the masked flags
        // equal 2 and composer.h() is true. For example, changed = 3 gives 3, so the icon is
        // drawn.
        if ((changed and 0xB) != 2 || !composer.h()) {
            val runtimeMarker = m_2.a
            val modifier = Modifier.a
            val dpUnits = androidx.compose.ui.unit.h_2.b
            val iconModifier = c1_2.o(modifier, 24f)
            val zeroValue = ZeroValue.value
            androidx.compose.material.j1_2.b(
                IconVectors.leaderboardIcon(),
                "",
                iconModifier,
                ThemeColors.Ink,
                composer,
                3504,
                0
            )
        } else {
            composer.C()
        }
    }
}
