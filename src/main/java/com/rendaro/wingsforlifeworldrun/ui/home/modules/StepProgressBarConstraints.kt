/*
 * Constraint block that spans a child horizontally between a Block's start and end and vertically
 * across the whole parent; fillToConstraints on both dimensions makes the child fill exactly that
 * area instead of keeping its own measured size.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class StepProgressBarConstraints(private val block: RaceDayReadyFactory.Block) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = block.start)
        scope.end.linkTo(anchor = block.end)
        scope.top.linkTo(anchor = scope.parent.top)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
