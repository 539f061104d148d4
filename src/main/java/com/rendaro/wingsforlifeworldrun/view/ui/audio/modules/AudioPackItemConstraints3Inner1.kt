/*
 * Makes four calls that each pair a member of the scope with startRef, iconRef, the anchor or
 * endRef. It then finishes with scope.f(p_2.a_2.a()) and only reads its constructor values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s_2

internal class AudioPackItemConstraints3Inner1(
    private val startRef: e_2,
    private val iconRef: e_2,
    private val anchor: h_2.c_2,
    private val endRef: e_2,
) : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        s_2.a(scope.e, startRef.d, 0.0f, 0.0f, 6)
        // The calls that pass a nonzero value here and on the endRef line end with 4, while the
        // calls that pass zeros end with 6.
        s_2.a(scope.g, iconRef.d, 2.0f, 0.0f, 4)
        a0_2.a(scope.d, anchor, 0.0f, 0.0f, 6)
        a0_2.a(scope.f, endRef.c, 15.0f, 0.0f, 4)
        scope.f(p_2.a_2.a())
    }
}
