/*
 * A single stateless object supplies the constraint block, so every use of
 * SettingSelectableItemTextConstraint shares one instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s_2
import kotlin.jvm.internal.Lambda

// Links the text to all four sides of the parent.
internal object SettingSelectableItemTextConstraint : Lambda<Unit>(1), Function1<d_2, Unit> {

    /**
     * Two links go through s_2.a and two through a0_2.a, each with zero margins. p_2.a_2.a() is
     * passed to constrainScope.f only after all four links are set.
     */
    override fun invoke(constrainScope: d_2) {
        val top = constrainScope.e
        val parent = constrainScope.c
        s_2.a(top, parent.d, 0.0f, 0.0f, 6)
        s_2.a(constrainScope.g, parent.f, 0.0f, 0.0f, 6)
        a0_2.a(constrainScope.d, parent.c, 0.0f, 0.0f, 6)
        a0_2.a(constrainScope.f, parent.e, 0.0f, 0.0f, 6)
        constrainScope.f(p_2.a_2.a())
    }
}
