/*
 * Draws the content of the promo constraint layout: a full-width background image and a partner
 * logo pinned to the background's bottom edge. Each run that is not skipped first writes Unit into
 * the passed state. It then reads refs.b before building the constraints and reads it again
 * afterwards, passing onEnd to i0_2.h only when the value differs. In PartnerScreenBody the state
 * is the remeasure state and onEnd is a ToggleVisibilityLambda, so a change in refs.b flips the
 * visible flag that PartnerScreenMeasurePolicy also receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import com.rendaro.wingsforlifeworldrun.R
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class ConstraintContentLambda(
    val visible: f1_2<Unit>,
    val refs: androidx.constraintlayout.compose.l_2,
    val onEnd: Function0<Unit>
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Skip test: with changed = 2, 2 and 11 is 2, so the body is skipped when composer.h()
        // also holds; with changed = 3 the masked value is 3 and the content is rebuilt.
        if (changed and 11 == 2 && composer.h()) {
            composer.C()
        } else {
            // The same state object is handed to PartnerScreenMeasurePolicy, so this write happens
            // on every non-skipped run before any constraint is built.
            visible.value = Unit
            val l1 = refs;
            // Snapshot of refs.b taken before l1.i() and before the constraint lambdas run; it is
            // compared at the end of the method.
            val c0 = l1.b
            l1.i();
            val constrainScope = l1.h()
            // The first ref from the scope goes to the background and the second to the logo; the
            // logo's constraints refer to the background through backgroundRef.
            val backgroundRef = constrainScope.a()
            val logoRef = constrainScope.b()
            val modifierCompanion = androidx.compose.ui.g_2.a_2
            // Background fills the parent width, anchored to its top
            val modifier = androidx.constraintlayout.compose.l_2.f(modifierCompanion, backgroundRef) {
                    scope: androidx.constraintlayout.compose.d_2 ->
                androidx.constraintlayout.compose.s_2.a(scope.e, scope.c.d, 0.0f, 0.0f, 6)
                scope.f(androidx.constraintlayout.compose.q_2("parent"))
            }
            d0_2.a(
                androidx.compose.ui.res.d_2.a(R.drawable.adidas_promo_background, composer),
                null,
                modifier,
                null,
                androidx.compose.ui.layout.c_2.a_2.e,
                0.0f,
                null,
                composer,
                24632,
                104
            );
            // Logo modifier built from c1_2.o with 64f, then r_2.a with 4f and shape h_2.c(16);
            // the logo's constraint modifier is applied on top of it at g1.
            val modifier2 = androidx.compose.ui.draw.r_2.a(
                c1_2.o(modifierCompanion, 64f),
                4f,
                androidx.compose.foundation.shape.h_2.c(16),
                false,
                28
            );
            composer.u(1157296644);
            val refChanged = composer.I(backgroundRef)
            var logoConstraints = composer.v()
            if (refChanged || logoConstraints == h_2.a_2.b) {
                // Logo centred on the background's bottom edge, inset from the start
                logoConstraints = { scope: androidx.constraintlayout.compose.d_2 ->
                    val top = scope.e
                    androidx.constraintlayout.compose.s_2.a(top, backgroundRef.f, 0.0f, 0.0f, 6)
                    androidx.constraintlayout.compose.s_2.a(scope.g, backgroundRef.f, 0.0f, 0.0f, 6)
                    val start = scope.d
                    val parentStart = scope.c.c
                    androidx.constraintlayout.compose.a0_2.a(start, parentStart, 24f, 0.0f, 4)
                }
                composer.o(logoConstraints)
            }
            // Closes the group opened by u(1157296644); each u call in this method is matched by
            // one H call.
            composer.H()
            @Suppress("UNCHECKED_CAST")
            val g1 = androidx.constraintlayout.compose.l_2.f(
                modifier2,
                logoRef,
                logoConstraints as (androidx.constraintlayout.compose.d_2) -> Unit
            )
            d0_2.a(
                androidx.compose.ui.res.d_2.a(R.drawable.runtastic_logo, composer),
                null,
                g1,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            );
            // When refs.b still equals the snapshot from the start, onEnd is not passed on and the
            // visible flag stays as it was.
            if (l1.b != c0) {
                i0_2.h(onEnd, composer)
            }
        }
    }
}
