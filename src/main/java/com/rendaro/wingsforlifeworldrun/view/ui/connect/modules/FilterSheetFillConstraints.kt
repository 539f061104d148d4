/*
 * Constrains an element to all four edges of its parent, so it covers the parent's area.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FilterSheetFillConstraints : Function1<ConstrainScope, Unit> {public override fun invoke(constrainAs: ConstrainScope) {constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        // Width stretches across the gap between the linked start and end, while height keeps its
        // default.
        constrainAs.width = Dimension.fillToConstraints
    }
}
