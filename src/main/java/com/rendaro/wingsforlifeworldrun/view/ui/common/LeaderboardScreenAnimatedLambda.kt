/*
 * Builds top bar content for a search query: inside an AnimatedVisibilityScope it shows the
 * upper-cased query in a TopBoxWithText, with a reset button built from a
 * LeaderboardScreenBackButtonLambda around onClear.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import java.util.Locale
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenAnimatedLambda(
    private val query: String,
    private val onClear: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(3),
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        val `$composer` = p2
        // The scope argument and the incoming Int are unused; upper-casing uses the default
        // Locale, so the title follows the device language rules.
        TopBoxWithText(
            startIcon = false,
            title = query.uppercase(Locale.getDefault()),
            modifier = null,
            resetButton = b_2.b(
                `$composer`,
                1942081235,
                LeaderboardScreenBackButtonLambda(
                    onClear,
                    this.changed
                )
            ),
            composer = `$composer`,
            changed = 3_072,
            mask0 = 5,
        )
    }
}
