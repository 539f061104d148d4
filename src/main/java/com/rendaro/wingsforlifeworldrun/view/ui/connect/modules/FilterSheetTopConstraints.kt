/*
 * Pins an element to the vertical span of a referenced element and to the parent's start edge,
 * giving it a fixed 32 dp width.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class FilterSheetTopConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(reference.top)
        constrainAs.bottom.linkTo(reference.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.width = Dimension.value(32.dp)
        // Height stretches between the linked top and bottom, so the element always matches the
        // reference's height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
