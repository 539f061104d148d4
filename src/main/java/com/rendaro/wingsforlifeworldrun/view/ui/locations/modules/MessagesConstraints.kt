/*
 * ConstraintContent applies this constraint block to its button reference. It passes constrainAs.d
 * with parent.c, and constrainAs.f with parent.e, to a0_2.a with 0.0f offsets. It passes
 * constrainAs.g with parent.f to s_2.a with 32f, then applies p_2.a_2.a() through constrainAs.f.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s_2

internal object MessagesConstraints : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        val parent = constrainAs.c
        a0_2.a(constrainAs.d, parent.c, 0.0f, 0.0f, 6)
        a0_2.a(constrainAs.f, parent.e, 0.0f, 0.0f, 6)
        s_2.a(constrainAs.g, parent.f, 32f, 0.0f, 4)
        constrainAs.f(p_2.a_2.a())
    }
}
