/*
 * Constraint block for the race-day icon. It links three of its anchors to the parent's e(), d()
 * and a() anchors, and its d() anchor to the reference's d() anchor. It sets q to Dimension.a().
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RaceDayReadyIconConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val constraintScope = p1
        constraintScope.h().linkTo(constraintScope.parent.e())
        constraintScope.g().linkTo(constraintScope.parent.d())
        constraintScope.d().linkTo(reference.d())
        constraintScope.c().linkTo(constraintScope.parent.a())
        constraintScope.q(Dimension.a())
    }
}
