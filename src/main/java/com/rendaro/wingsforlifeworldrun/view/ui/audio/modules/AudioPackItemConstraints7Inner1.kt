/*
 * Makes three calls with no closing scope.f call and takes no endRef. Unlike the two Inner1 blocks
 * with four references, every call here passes zero values and ends with 6, including the
 * iconRef.f call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.s_2

internal class AudioPackItemConstraints7Inner1(
    private val startRef: e_2,
    private val iconRef: e_2,
    private val anchor: h_2.c_2,
) : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        s_2.a(scope.e, startRef.f, 0.0f, 0.0f, 6)
        s_2.a(scope.g, iconRef.f, 0.0f, 0.0f, 6)
        a0_2.a(scope.d, anchor, 0.0f, 0.0f, 6)
    }
}
