/*
 * Forwards the semantics receiver, together with the captured w_2 instance, to z_2.a;
 * PartnerScreenBody attaches it through o_2.a on the constraint layout modifier.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ConstraintSemanticsLambda(val refs: w_2) : Function1<v_2, Unit> {
    override fun invoke(semantics: v_2) {
        z_2.a(semantics, refs);
    }
}
