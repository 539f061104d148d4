/*
 * Constraint block that links anchors of the constrained item to scope.f() and offsets one link by
 * a negative margin.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.constraintlayout.compose.ConstrainScope

/** Configure avatar constraints. */
internal object AvatarConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.g().linkTo(scope.f().d())

        // Negative half of avatarSize, for example 80.dp gives -40.dp.
        val offset = -(avatarSize / 2)

        scope.c().linkTo(scope.f().e(), margin = offset)
    }
}
