/*
 * A semantics callback that passes the semantics receiver and the held `layoutScope` to `z_2.a`.
 * It adds no logic of its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2

internal class RegistrationLayoutSemantics(
    private val layoutScope: w_2,
) : Function1<v_2, Unit> {
    override fun invoke(semantics: v_2) {
        z_2.a(semantics, layoutScope)
    }

}
