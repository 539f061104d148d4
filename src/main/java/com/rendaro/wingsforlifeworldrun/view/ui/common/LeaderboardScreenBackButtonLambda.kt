/*
 * Composes a BackButton whose click runs onClick through a LeaderboardScreenOnClickLambda wrapper;
 * the incoming Int decides whether the body runs, and the wrapper is rebuilt only under the two
 * checks made below.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenBackButtonLambda(
    private val onClick: () -> Unit,
    changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val `$composer` = p1
        val `$changed` = p2
        // Skip only when nothing changed and the composer allows skipping
        if ((`$changed` and 0b1011) != 0b0010 || !`$composer`.h()) {
            // Keep the click wrapper across recompositions unless onClick changes
            `$composer`.u(1157296644)
            val onClickChanged = `$composer`.I(onClick)
            var onClickWrapper = `$composer`.v()
            // A new wrapper is built only when one of the two checks holds; otherwise the wrapper
            // already held is reused.
            if (onClickChanged || onClickWrapper === Composer.Companion.b) {
                // The wrapper only forwards to onClick, so a click has the same effect as calling
                // onClick directly.
                onClickWrapper = LeaderboardScreenOnClickLambda(onClick)
                `$composer`.o(onClickWrapper)
            }
            `$composer`.H()
            // BackButton always gets changed = 0 and mask0 = 1, and the held wrapper is cast back
            // to a plain function type.
            @Suppress("UNCHECKED_CAST")
            BackButton(
                modifier = null,
                onClick = onClickWrapper as () -> Unit,
                composer = `$composer`,
                changed = 0,
                mask0 = 1
            )
        } else {
            `$composer`.C()
        }
    }
}
