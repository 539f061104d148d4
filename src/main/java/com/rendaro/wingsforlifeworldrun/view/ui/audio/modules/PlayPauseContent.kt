/*
 * Supplies the content of the play button. If isEnabled(playingState) returns true, it hands the
 * composition held by lottieSpec to the Lottie compose call; otherwise it passes the filled
 * play-arrow icon with ThemeColors.Red to j1_2.b. Each branch has its own replaceable group with a
 * distinct key, so switching branches replaces the content instead of reusing it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionResult
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import kotlin.jvm.internal.Lambda

// Lambda für die Play/Pause-Ui (Lottie-Animation oder Vector-Icon).
internal class PlayPauseContent(
    private val playingState: MutableState<Boolean>,
    private val lottieSpec: LottieCompositionResult,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When this flag test passes and the composer is skipping, the group is skipped and the
        // earlier output stays on screen.
        if ((p2 and 0xB) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else if (isEnabled(playingState)) {
            p1.startReplaceableGroup(1219047414)
            com.airbnb.lottie.compose.c_2.a(
                lottieSpec.value,
                c1_2.o(Modifier, 48f),
                false,
                false,
                null,
                0f,
                Integer.MAX_VALUE,
                false,
                false,
                false,
                null,
                false,
                null,
                androidx.compose.ui.b_2.a_2.f,
                androidx.compose.ui.layout.c_2.a_2.e,
                false,
                p1,
                1572920,
                0x6C00,
                40892
            )
            p1.endReplaceableGroup()
        } else {
            p1.startReplaceableGroup(1219047855)
            // The icon branch does not read lottieSpec, so it draws the same way whether or not
            // the composition has loaded.
            androidx.compose.material.j1_2.b(Icons.Filled.PlayArrow, null, null, ThemeColors.Red, p1, 0xC30, 4)
            p1.endReplaceableGroup()
        }
    }
}
