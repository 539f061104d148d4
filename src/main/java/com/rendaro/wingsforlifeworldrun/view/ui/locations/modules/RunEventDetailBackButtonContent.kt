/*
 * Draws BackButton with the stored onClick and a value taken from parentChanged, or calls
 * composer.C() instead when the change bits and composer.h() allow it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

private class RunEventDetailBackButtonContent(
    private val onClick: () -> Unit,
    private val parentChanged: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // The mask 0b1011 keeps bits 0, 1 and 3, and only the pattern 0b0010 lets composer.h()
        // decide.
        if (changed and 0b1011 == 0b0010 && composer.h()) {
            composer.C()
        } else {
            // The click handler's change bits are forwarded from the enclosing screen.
            BackButton(null, onClick, composer, parentChanged shr 15 and 0x70, 1)
        }
    }
}
