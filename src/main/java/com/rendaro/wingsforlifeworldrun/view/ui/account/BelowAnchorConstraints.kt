/*
 * Constraint block that links one anchor to scope.f().d() and another to nameRef.a() with a fixed
 * 20.dp margin.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal class BelowAnchorConstraints(private val nameRef: androidx.constraintlayout.compose.b) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.g().linkTo(scope.f().d())
        scope.h().linkTo(nameRef.a(), margin = 20.dp)
    }
}
