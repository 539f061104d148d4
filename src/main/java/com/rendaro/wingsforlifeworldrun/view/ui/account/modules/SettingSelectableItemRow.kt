/*
 * Draws one selectable row inside a constraint layout: the text always, and a check icon linked to
 * the text only when selected is true. Before drawing, it writes Unit into recomposeTrigger, saves
 * scope.b, calls scope.i() and takes two references from scope.h(). After drawing, it compares
 * scope.b with the saved value and calls i0_2.h with onLayoutChanged only if the value differs.
 * The icon's constraint block is the value from composer.v(), replaced by a new
 * SettingSelectableItemCheckConstraint when composer.I(textRef) is true or that value is
 * h_2.a_2.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.d0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.g_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.l_2
import com.rendaro.wingsforlifeworldrun.R
import kotlin.jvm.internal.Lambda

class SettingSelectableItemRow(
    val recomposeTrigger: f1_2<Unit?>,
    val scope: l_2,
    unusedFlags: Int,
    val onLayoutChanged: () -> Unit,
    val text: String,
    val changedBits: Int,
    val selected: Boolean
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    /**
     * With changed = 2 or 6, changed and 0xB gives 2, so the body runs only when composer.h() is
     * false; otherwise composer.C() is called. With changed = 3, the result is 3, so the body
     * always runs.
     */
    override fun invoke(composer: h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xB) != 2 || !composer.h()) {
            val compositionMarker = m_2.a
            // Unit is written into recomposeTrigger on every pass, before any reference is taken.
            recomposeTrigger.value = Unit
            // scope.b must be saved before scope.i() runs, so that the check after drawing can
            // tell whether drawing this row changed it.
            val previousHelpersHash = scope.b
            scope.i()
            val references = scope.h()
            // The first reference from scope.h() anchors the text, and the second anchors the
            // icon, whose constraint points back at the text reference.
            val textRef = references.a()
            val iconRef = references.b()
            val modifierCompanion = g_2.a_2
            val textModifier = l_2.f(modifierCompanion, textRef, SettingSelectableItemTextConstraint)
            val textStyle = o1_2.c(composer).i
            // For example, changedBits = 0x30 gives 0x30 shr 3 = 6, and 6 and 14 = 6; the mask 14
            // keeps only bits 1 to 3.
            val textFlags = (changedBits shr 3) and 14
            val helpers: androidx.constraintlayout.compose.h_2 = scope
            TextKt.b(
                text,
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                textFlags,
                0,
                65532
            )
            // This composer.u call is matched by the composer.H after the if block, so both run
            // whether or not selected is true; the inner pair stays inside the branch.
            composer.u(-1535077419)
            if (selected) {
                composer.u(1157296644)
                val changedTextRef = composer.I(textRef)
                var rememberValue = composer.v()
                // Rebuild the constraint block only when the anchor changed or nothing is remembered yet.
                if (changedTextRef || rememberValue === h_2.a_2.b) {
                    rememberValue = SettingSelectableItemCheckConstraint(textRef)
                    composer.o(rememberValue)
                }
                composer.H()
                // The cast accepts whatever composer.v() returned when no new block was built.
                val iconModifier = l_2.f(
                    modifierCompanion,
                    iconRef,
                    rememberValue as Function1<d_2, Unit>
                )
                // Draws the ic_selected_check drawable with a null second argument, passing 56 and
                // 120 as the trailing integers.
                d0_2.a(
                    androidx.compose.ui.res.d_2.a(R.drawable.ic_selected_check, composer),
                    null,
                    iconModifier,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
            }
            composer.H()
            // If scope.b still equals the value saved before drawing, onLayoutChanged is never
            // handed to i0_2.h on this pass.
            if (helpers.b != previousHelpersHash) {
                i0_2.h(onLayoutChanged, composer)
            }
        } else {
            composer.C()
        }
    }
}
