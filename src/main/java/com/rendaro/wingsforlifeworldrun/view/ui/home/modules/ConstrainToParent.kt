/*
 * Stateless constraint block that links four anchors of the constrained element to the matching
 * four parent anchors and then passes one Dimension value to q.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            h().linkTo(parent.e())
            g().linkTo(parent.d())
            d().linkTo(parent.b())
            c().linkTo(parent.a())

            q(Dimension.a.a())
        }
    }
}
