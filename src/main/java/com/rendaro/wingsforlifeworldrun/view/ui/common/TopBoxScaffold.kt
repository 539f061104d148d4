/*
 * Lays out the top bar's three slots in a ConstraintLayout whose state is set up here. Five values
 * are each read from composer.v(), and are created and passed to composer.o when that read yields
 * h_2.a_2.b: a measurer built from the current density, a layout scope, a Boolean isOpen state, a
 * ConstraintSetForInlineDsl over that scope, and a Unit state. TopBoxMeasurePolicy, TopBoxToggle,
 * TopBoxSemantics and TopBoxLayoutContent receive these same objects, so writes made by the
 * content land in objects the measure policy also holds.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.s2
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * TopAppBar content: sets up the shared ConstraintLayout state and lays out the three slots.
 */
internal class TopBoxScaffold(
    private val isCompact: Boolean,
    private val flags: Int,
    private val startContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val centerContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val endContent: (androidx.compose.runtime.h_2, Int) -> Unit,
) : (androidx.compose.foundation.layout.z0_2, androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(
        rowScope: androidx.compose.foundation.layout.z0_2,
        composer: androidx.compose.runtime.h_2,
        changedFlags: Int,
    ) {
        // This skip test differs from the slots' test: changedFlags and 0x51 must equal 16. For
        // example, 16 and 48 qualify, but 17 does not.
        if ((changedFlags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c1_2.f(androidx.compose.ui.g_2.a)
            // 64f and 8f are the only fixed sizes in the container's modifier chain. fillModifier
            // comes from c1_2.f applied to the bare companion.
            val layoutModifier = androidx.compose.foundation.layout.o0_2.i(
                androidx.compose.foundation.layout.c1_2.j(fillModifier, 64f),
                8f,
            )
            composer.u(-2033384074)
            androidx.compose.animation.core.h_2.c(0, 0, null, 7)
            composer.u(-270254335)
            composer.H()
            // density reaches w_2 only in the branch where composer.v() returned h_2.a_2.b.
            val density = composer.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.d_2

            composer.u(-492369756)
            var measurerValue = composer.v()
            val empty = androidx.compose.runtime.h_2.a_2.b
            if (measurerValue == empty) {
                measurerValue = androidx.constraintlayout.compose.w_2(density)
                composer.o(measurerValue)
            }
            composer.H()
            val constraintScope = measurerValue as androidx.constraintlayout.compose.w_2

            composer.u(-492369756)
            var scopeValue = composer.v()
            if (scopeValue == empty) {
                scopeValue = androidx.constraintlayout.compose.l_2()
                composer.o(scopeValue)
            }
            composer.H()
            val layoutScope = scopeValue as androidx.constraintlayout.compose.l_2

            composer.u(-492369756)
            var openValue = composer.v()
            if (openValue == empty) {
                openValue = s2.g(false)
                composer.o(openValue)
            }
            composer.H()
            val isOpen = openValue as androidx.compose.runtime.f1_2<Boolean>

            composer.u(-492369756)
            var constraintSetValue = composer.v()
            if (constraintSetValue == empty) {
                // This is built from layoutScope, so the scope must be obtained first.
                // TopBoxToggle later sets this object's d field.
                constraintSetValue = ConstraintSetForInlineDsl(layoutScope)
                composer.o(constraintSetValue)
            }
            composer.H()
            val constraintSet = constraintSetValue as ConstraintSetForInlineDsl

            composer.u(-492369756)
            var remeasureValue = composer.v()
            if (remeasureValue == empty) {
                remeasureValue = s2.f(Unit, s2.h())
                composer.o(remeasureValue)
            }
            composer.H()
            val remeasureState = remeasureValue as androidx.compose.runtime.f1_2<Unit>

            // 257 is passed through unchanged. The policy and the toggle share isOpen and
            // constraintSet, and the policy and the semantics block share constraintScope.
            val measurePolicy = TopBoxMeasurePolicy(remeasureState, constraintScope, constraintSet, 257, isOpen)
            val onScopeChanged = TopBoxToggle(isOpen, constraintSet)
            // The content is a TopBoxLayoutContent given the same remeasureState, layoutScope and
            // toggle, with 6 as its changed value, plus the caller's flags and slot contents.
            androidx.compose.ui.layout.w_2.a(
                androidx.compose.ui.semantics.o_2.a(layoutModifier, false, TopBoxSemantics(constraintScope)),
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -1908965773,
                    TopBoxLayoutContent(
                        remeasureState,
                        layoutScope,
                        6,
                        onScopeChanged,
                        isCompact,
                        flags,
                        startContent,
                        centerContent,
                        endContent,
                    ),
                ),
                measurePolicy,
                composer,
                48,
                0,
            )
            composer.H()
        }
    }
}
