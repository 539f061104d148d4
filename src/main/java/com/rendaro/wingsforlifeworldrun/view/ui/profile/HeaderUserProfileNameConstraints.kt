/*
 * Constraint block for a d_2 receiver that ties c.f and c.e to fields of c.c, then passes c.e a
 * value chosen from name and onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2

private class HeaderUserProfileNameConstraints(
    private val name: String?,
    private val onClick: (() -> Unit)?,
) : (d_2) -> Unit {
    override fun invoke(c: d_2) {
        a0_2.a(c.f, c.c.e, 0f, 0f, 6)
        s_2.a(c.e, c.c.d, 12f, 0f, 4)

        // b0_2.e is used only when both are null; if either one is non-null, b0_2.c is picked.
        val textStyle =
            if (name == null && onClick == null) b0_2.e else b0_2.c

        c.e(textStyle)
    }
}
