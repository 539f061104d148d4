/*
 * Supplies a constraint block that places a child relative to the captured anchor reference
 * instead of the parent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.s_2
import kotlin.jvm.internal.Lambda

// Aligns the check icon vertically and at the end of the given anchor.
internal class SettingSelectableItemCheckConstraint(
    val anchor: e_2
) : Lambda<Unit>(1), Function1<d_2, Unit> {

    /**
     * Each call links three properties of constrainScope (e, g and f) to the anchor's d, f and e
     * with zero margins, and every link passes the same trailing 6.
     */
    override fun invoke(constrainScope: d_2) {
        val top = constrainScope.e
        val target = this.anchor
        s_2.a(top, target.d, 0.0f, 0.0f, 6)
        s_2.a(constrainScope.g, target.f, 0.0f, 0.0f, 6)
        a0_2.a(constrainScope.f, target.e, 0.0f, 0.0f, 6)
    }
}
