/*
 * Constraint block for the status box. It links two anchors to iconRef and one, with an 8 dp
 * margin, to iconRef.b(). It links one more to the parent, and gives o and q the same 24 dp
 * Dimension.d value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChecklistItemLabelConstraints(
    private val iconRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val constraintScope = p1
        constraintScope.h().linkTo(iconRef.e())
        constraintScope.c().linkTo(iconRef.a())
        val dimension = Dimension
        constraintScope.o(dimension.d(Dp(24f)))
        constraintScope.q(dimension.d(Dp(24f)))
        val destinationRef = iconRef.b()
        constraintScope.g().linkTo(destinationRef, Dp(8f))
        constraintScope.d().linkTo(constraintScope.parent.b())
    }
}
