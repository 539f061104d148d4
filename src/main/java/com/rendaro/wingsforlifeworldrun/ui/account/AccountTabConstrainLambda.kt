/*
 * Constraint block that links an element's top, start and end to the parent's matching edges,
 * centring it horizontally at the top.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.constraintlayout.compose.ConstrainScope

internal object AccountTabConstrainLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
