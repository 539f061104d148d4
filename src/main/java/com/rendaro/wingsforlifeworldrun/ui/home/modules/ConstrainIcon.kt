/*
 * Constraint lambda for the checklist status icon. It links two scope anchors to anchors of the
 * title reference refs and sets both dimensions from Dimension.Companion.a.c(24f). It passes 8f on
 * a third link and ties a fourth to scope.c.e. ChecklistItemContent reuses one instance per title
 * reference.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import j2.j_2
import j2.m_2

internal class ConstrainIcon(
    val refs: j2.a_2
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        j_2.a_2.a(scope.f, refs.d, 0.0f, 0.0f, 6, null)
        j_2.a_2.a(scope.i, refs.g, 0.0f, 0.0f, 6, null)

        val dimensions = Dimension.Companion.a
        val size = 24f
        scope.e(dimensions.c(size))
        scope.f(dimensions.c(size))

        m_2.a_2.a(scope.d, refs.e, 8f, 0.0f, 4, null)
        m_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
    }
}
