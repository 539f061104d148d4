/*
 * Constraint block for a d_2 receiver that links both c.f and c.g to the captured anchor, passing
 * 8f and 12f as the fourth argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.s_2

private class HeaderUserProfileEndConstraints(
    private val anchor: e_2,
) : (d_2) -> Unit {
    override fun invoke(c: d_2) {
        a0_2.a(c.f, anchor.e, 0f, 8f, 2)
        s_2.a(c.g, anchor.f, 0f, 12f, 2)
    }
}
