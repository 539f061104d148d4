/*
 * Composable lambda that draws a close button whose click runs a CaptainCloseAction on the same
 * refresher, unless the skip test lets the composer reuse the last output.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import b4.k_2
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import k0.d_2

internal class CaptainCloseButtonContent(
    private val refresher: k_2
) : (d_2, Int) -> Unit {
    override fun invoke(
        parentComposable: d_2,
        changed: Int
    ) {
        // Skips the content when nothing changed and the composer allows skipping
        if ((changed and 0x0000000B) != 0x00000002 || !parentComposable.s()) {
            // A new CaptainCloseAction is built on each non-skipped pass and wraps the refresher
            // this content holds.
            ButtonFactory.CloseButton(null, CaptainCloseAction(refresher), parentComposable, 384, 1)
        } else {
            parentComposable.A()
        }
    }
}
