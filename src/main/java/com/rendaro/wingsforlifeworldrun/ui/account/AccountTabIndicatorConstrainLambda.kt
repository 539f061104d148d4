/*
 * Constraint block for the tab indicator. It aligns the indicator's start and end with the given
 * header reference and links its top to the header's bottom, so the indicator sits directly below
 * the title between the title's edges.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AccountTabIndicatorConstrainLambda(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(reference.start)
        `$this$constrainAs`.end.linkTo(reference.end)
        `$this$constrainAs`.top.linkTo(reference.bottom)
        val dimensionFlag = Dimension.a
        `$this$constrainAs`.f(Dimension.Companion.a.a())
    }
}
