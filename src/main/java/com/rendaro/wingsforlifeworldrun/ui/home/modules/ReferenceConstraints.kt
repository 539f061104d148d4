/*
 * Constrains a child to start at a reference's end, share its top and bottom, and end at the
 * parent's end; ChecklistButtonContent uses it to place the toggle button beside the heading.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReferenceConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = reference.end)
        constrainAs.top.linkTo(anchor = reference.top)
        constrainAs.bottom.linkTo(anchor = reference.bottom)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
    }
}
