/*
 * Constraint block for a step progress bar. It ties two anchors to the parent and the other two to
 * progress.startAnchor and progress.endAnchor, giving o and q Dimension.a(). The anchors are read
 * each time the block runs, so the bar follows the StepProgress it was built with.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class StepProgressBarConstraints(
    private val progress: StepProgress
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val constraintScope = p1
        constraintScope.h().linkTo(constraintScope.parent.e())
        constraintScope.c().linkTo(constraintScope.parent.a())
        constraintScope.g().linkTo(progress.startAnchor)
        constraintScope.d().linkTo(progress.endAnchor)
        val dimension = Dimension
        constraintScope.o(dimension.a())
        constraintScope.q(dimension.a())
    }
}
