/*
 * Constraint block for the race-day text. Three of its anchors link to the reference's e(), b()
 * and a() anchors, and one links to the parent's b() anchor, so it is placed beside and level with
 * that reference.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RaceDayReadyTextConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val constraintScope = p1
        constraintScope.h().linkTo(reference.e())
        constraintScope.g().linkTo(reference.b())
        constraintScope.d().linkTo(constraintScope.parent.b())
        constraintScope.c().linkTo(reference.a())
    }
}
