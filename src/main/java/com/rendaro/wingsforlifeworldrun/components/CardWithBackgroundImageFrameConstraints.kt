/*
 * Supplies a constraint block that pins a layout item to all four edges of the given reference.
 * The item then covers exactly the reference's bounds, which suits a frame drawn around it.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CardWithBackgroundImageFrameConstraints(

    private val reference: ConstrainedLayoutReference

) : (ConstrainScope) -> Unit {

    override fun invoke(layout: ConstrainScope) {

        with(layout) {

            top.linkTo(reference.top)

            start.linkTo(reference.start)
            end.linkTo(reference.end)

            bottom.linkTo(reference.bottom)

            // Both sizes follow the linked edges, so the item grows and shrinks with the
            // reference.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
