/*
 * A single shared constraint block used for the registration icon. It links `scope.e` to
 * `scope.c.d` and `scope.d` to `scope.c.c`, both with zero offsets.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2

internal object RegistrationIconConstraints : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        val startAnchor = scope.e
        val refs = scope.c
        s_2.a(startAnchor, refs.d, 0.0f, 0.0f, 6)
        a0_2.a(scope.d, refs.c, 0.0f, 0.0f, 6)
    }
}
