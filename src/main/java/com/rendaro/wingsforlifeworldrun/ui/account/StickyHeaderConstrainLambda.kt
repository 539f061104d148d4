/*
 * Places one element: m_2.a_2.a links constrainScope.d to constrainScope.c.b with zeros. Then
 * j_2.a_2.a links constrainScope.i to constrainScope.c.d with minus half of a_2.a, so an a_2.a of
 * 40 gives -20.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import ig.a_2
import j2.j_2
import j2.m_2

object StickyHeaderConstrainLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        m_2.a_2.a(
            constrainScope.d,
            constrainScope.c.b,
            0f,
            0f,
            6,
            null
        )
        // Shifts the element up by half of the dimension
        j_2.a_2.a(
            constrainScope.i,
            constrainScope.c.d,
            -(a_2.a / 2),
            0f,
            4,
            null
        )
    }
}
