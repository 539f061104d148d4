/*
 * Holds a constraint block that stretches a layout item across the full width of its parent.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object CardWithBackgroundImageBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(layout: ConstrainScope) {
        with(layout) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The width spans the gap between the two linked edges rather than the item's own
            // size.
            width = Dimension.fillToConstraints
        }
    }
}
