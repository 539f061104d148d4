/*
 * Links constrainScope.g to constrainScope.c.e with zeros, then constrainScope.f to
 * constrainScope.c.d with a fixed 12 as the third argument. Unlike the reference variant, it needs
 * no constructor input.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import j2.j_2
import j2.m_2

object StickyHeaderConstrainLinksLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        m_2.a_2.a(
            constrainScope.g,
            constrainScope.c.e,
            0f,
            0f,
            6,
            null
        )
        j_2.a_2.a(
            constrainScope.f,
            constrainScope.c.d,
            12,
            0f,
            4,
            null
        )
    }
}
