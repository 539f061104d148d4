/*
 * Forwards the semantics receiver and the stored scope to z_2.a, one call per invocation,
 * returning nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2

class SemanticsApplier(
    private val scope: w_2,
) : Function1<v_2, Unit> {
    override fun invoke(semantics: v_2) {
        z_2.a(semantics, scope)
    }
}
