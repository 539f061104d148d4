/*
 * Constraint block that links two anchors of the constrained element to the vertical anchors given
 * at construction, anchor1 through g and anchor2 through d, and then passes one Dimension value to
 * q.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class CountdownConstraints(
    private val anchor1: ConstraintLayoutBaseScope.VerticalAnchor,
    private val anchor2: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            g().linkTo(anchor = anchor1)
            d().linkTo(anchor = anchor2)
            q(Dimension.a.a())
        }
    }
}
