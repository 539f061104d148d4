/*
 * The first link is the same as in StickyHeaderConstrainLambda. The second ties constrainScope.f
 * to the g field of the reference given at construction, with 20 as the third argument.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import j2.a_2
import j2.j_2
import j2.m_2

class StickyHeaderConstrainWithReferenceLambda(private val reference: a_2) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        m_2.a_2.a(
            constrainScope.d,
            constrainScope.c.b,
            0f,
            0f,
            6,
            null
        )
        j_2.a_2.a(
            constrainScope.f,
            reference.g,
            20,
            0f,
            4,
            null
        )
    }
}
