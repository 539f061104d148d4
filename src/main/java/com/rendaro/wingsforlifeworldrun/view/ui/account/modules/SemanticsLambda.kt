/*
 * Semantics callback that passes the received semantics argument and the captured constraint set
 * to z_2.a.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2

internal class SemanticsLambda(
    private val constraintSet: w_2
) : Function1<v_2, Unit> {
    override fun invoke(semantics: v_2) {
        z_2.a(semantics, constraintSet)
    }
}
