/*
 * Keeps the arguments of one ShowImageFullScreen call and repeats that call with the given
 * composer, setting the lowest bit of changed so that 4 becomes 5.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

/**
 * Restart lambda of [ShowImageFullScreen]: calls it again with the captured arguments.
 */
internal class ShowImageFullScreenLambda(
    private val onDismiss: () -> Unit,
    private val content: (h_2, Int) -> Unit,
    private val changed: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        i3: Int,
    ) {
        ShowImageFullScreen(
            onDismiss,
            content,
            composer,
            u1_2.a(changed or 1)
        )
    }
}
