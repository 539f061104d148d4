/*
 * Builds the top bar's start, center and end slots in one ConstraintLayout pass. It writes
 * remeasureState, takes one reference per slot from layoutScope, attaches a constraint block to
 * each box, and then runs the caller's slot content in that order. TopBoxScaffold creates
 * remeasureState, layoutScope and onScopeChanged, and also gives remeasureState to its measure
 * policy. scope.b is read before the slots are built and checked again after them.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.y2_2
import androidx.compose.runtime.f3
import androidx.compose.ui.node.ComposeUiNode

/**
 * Builds the ConstraintLayout content: the start, center and end slots, each in its own box.
 * When the layout scope changes during composition, [onScopeChanged] runs as a side effect.
 */
class TopBoxLayoutContent(
    private val remeasureState: androidx.compose.runtime.f1_2<Unit>,
    private val layoutScope: androidx.constraintlayout.compose.l_2,
    changed: Int,
    private val onScopeChanged: () -> Unit,
    private val isCompact: Boolean,
    private val flags: Int,
    private val startContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val centerContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val endContent: (androidx.compose.runtime.h_2, Int) -> Unit,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, changedFlags: Int) {
        // Skip test: changedFlags and 0xb must equal 2, which holds for 2 or 6 but not for 3.
        // composer.h() must also be true. When both hold, none of the three slots is built.
        if ((changedFlags and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            // Written first on every pass that is not skipped, so the state shared with
            // TopBoxMeasurePolicy is assigned before any slot is built.
            remeasureState.value = Unit
            val scope = layoutScope
            // Must be read before scope.i() and the slot builders, so that the comparison at the
            // end covers every step of this pass.
            val scopeHash = scope.b
            scope.i()
            val refs = scope.h()
            val startRef = refs.a()
            val centerRef = refs.b()
            val endRef = refs.c()
            val companion = androidx.compose.ui.g_2.a

            // Start slot
            val startModifier = androidx.constraintlayout.compose.l_2.f(companion, startRef, TopBoxConstrainStart)
            composer.u(733328855)
            val alignment = androidx.compose.ui.b_2.a_2.b
            val startPolicy = androidx.compose.foundation.layout.i_2.c(alignment, false, composer)
            composer.u(-1323940314)
            val startHash = androidx.compose.runtime.f_2.a(composer)
            val startLocals = composer.m()
            val factory = ComposeUiNode.Companion.b
            val startSkippable = androidx.compose.ui.layout.w_2.b(startModifier)
            // Each slot stops with a NullPointerException, thrown after f_2.c(), when composer.i()
            // is not a d_2.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(factory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.e
            // Only the start slot writes the policy and locals with explicit f3.b calls. The
            // center and end slots do this through y2_2.a, whose Boolean result is joined into
            // their hash check.
            f3.b(composer, startPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.d
            f3.b(composer, startLocals, setLocals)
            val setHash = ComposeUiNode.Companion.f
            if (composer.e() || composer.v() != startHash) {
                androidx.compose.animation.v_2.a(startHash, composer, startHash, setHash)
            }
            androidx.compose.animation.w_2.a(0, startSkippable, androidx.compose.runtime.d2_2.a(composer), composer, 2058660585)
            val layoutFlags = flags
            // Worked example: flags 0xE00 shifted right by 9 is 7, and 7 masked with 0xe gives 6
            // for startContent. The center slot shifts by 6 and the end slot by 3, using the same
            // mask.
            startContent(composer, layoutFlags shr 9 and 0xe)
            // The sequence H, p, H, H follows every slot's content in this same order. Keep the
            // three slot blocks matching when one of them is edited.
            composer.H()
            composer.p()
            composer.H()
            composer.H()

            // Center slot
            val centerBase = androidx.compose.foundation.layout.o0_2.k(companion, 0f, 6f, 1)
            val centered = isCompact
            composer.u(511388516)
            // A new TopBoxConstrainCenter replaces the value from composer.v() when either
            // composer.I check returns true or that value equals h_2.a_2.b. With isCompact true
            // the block calls scope.a(parent); with isCompact false it links scope.d to
            // startRef.e, which is why both are keys.
            val keysChanged = composer.I(centered) or composer.I(startRef)
            var centerBlock = composer.v()
            if (keysChanged || centerBlock == androidx.compose.runtime.h_2.a_2.b) {
                centerBlock = TopBoxConstrainCenter(centered, startRef)
                composer.o(centerBlock)
            }
            composer.H()
            // Only the center box starts from o0_2.k(companion, 0f, 6f, 1); the start and end
            // boxes start from the bare companion modifier.
            val centerModifier = androidx.constraintlayout.compose.l_2.f(
                centerBase,
                centerRef,
                centerBlock as (androidx.constraintlayout.compose.d_2) -> Unit,
            )
            val centerPolicy = androidx.compose.material.j_2.a(composer, 733328855, alignment, false, composer, -1323940314)
            val centerHash = androidx.compose.runtime.f_2.a(composer)
            val centerLocals = composer.m()
            val centerSkippable = androidx.compose.ui.layout.w_2.b(centerModifier)
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(factory)
            } else {
                composer.n()
            }
            if (y2_2.a(composer, centerPolicy, setMeasurePolicy, composer, centerLocals, setLocals) ||
                composer.v() != centerHash
            ) {
                androidx.compose.animation.v_2.a(centerHash, composer, centerHash, setHash)
            }
            androidx.compose.animation.w_2.a(0, centerSkippable, androidx.compose.runtime.d2_2.a(composer), composer, 2058660585)
            centerContent(composer, layoutFlags shr 6 and 0xe)
            composer.H()
            composer.p()
            composer.H()
            composer.H()

            // End slot
            val endModifier = androidx.constraintlayout.compose.l_2.f(companion, endRef, TopBoxConstrainEnd)
            // The end slot uses the fixed TopBoxConstrainEnd block, which reads no field of this
            // class and so needs no key. That block places its end anchor with a margin of 12.
            val endPolicy = androidx.compose.material.j_2.a(composer, 733328855, alignment, false, composer, -1323940314)
            val endHash = androidx.compose.runtime.f_2.a(composer)
            val endLocals = composer.m()
            val endSkippable = androidx.compose.ui.layout.w_2.b(endModifier)
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(factory)
            } else {
                composer.n()
            }
            if (y2_2.a(composer, endPolicy, setMeasurePolicy, composer, endLocals, setLocals) ||
                composer.v() != endHash
            ) {
                androidx.compose.animation.v_2.a(endHash, composer, endHash, setHash)
            }
            androidx.compose.animation.w_2.a(0, endSkippable, androidx.compose.runtime.d2_2.a(composer), composer, 2058660585)
            endContent(composer, layoutFlags shr 3 and 0xe)
            composer.H()
            composer.p()
            composer.H()
            composer.H()

            // This comparison runs only after all three slots are built, so a change to scope.b
            // made by scope.i() or by any slot hands onScopeChanged to i0_2.h. In TopBoxScaffold,
            // onScopeChanged is a TopBoxToggle.
            if (scope.b != scopeHash) {
                androidx.compose.runtime.i0_2.h(onScopeChanged, composer)
            }
        }
    }
}
