/*
 * Constraint block that links one anchor to scope.f().b() and another to scope.f().e() with a
 * 12.dp margin.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object StartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.d().linkTo(scope.f().b())
        scope.h().linkTo(scope.f().e(), margin = 12.dp)
    }
}
