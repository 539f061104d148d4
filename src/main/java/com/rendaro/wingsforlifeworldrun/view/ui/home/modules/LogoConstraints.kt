/*
 * Constraint block that links four anchors of the constrained element to the matching four anchors
 * of another layout reference, then passes the same Dimension value to both q and o.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LogoConstraints(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            h().linkTo(anchor = refs.e())
            g().linkTo(anchor = refs.d())
            d().linkTo(anchor = refs.b())
            c().linkTo(anchor = refs.a())

            q(Dimension.a.a())
            o(Dimension.a.a())
        }
    }
}
