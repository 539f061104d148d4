/*
 * Constraint block for a d_2 receiver; its first call uses only the receiver's own fields, and the
 * second links c.e to anchor.f with 20f.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.s_2

private class HeaderUserProfileBottomConstraints(
    private val anchor: e_2,
) : (d_2) -> Unit {
    override fun invoke(c: d_2) {
        a0_2.a(c.d, c.c.c, 0f, 0f, 6)
        s_2.a(c.e, anchor.f, 20f, 0f, 4)
    }
}
