package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2

/**
 * Holds no state, so one object serves every layout pass.
 */
private object HeaderUserProfileTopConstraints : (d_2) -> Unit {
    override fun invoke(c: d_2) {
        a0_2.a(c.d, c.c.c, 0f, 0f, 6)
        // Shifted up by half the image height so it overlaps the edge above
        s_2.a(
            c.g,
            c.c.d,
            -(ImageHeight / 2), 0f, 4
        )
    }
}
