/*
 * Composes i1_2.a with a remembered ToggleVisibility as its callback, a modifier tagged by
 * ShowHideButtonSemantics and content built from ShowHideIcon through b_2.b. The callback and the
 * icon share visibleState, so each click flips the value the icon branches on.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.i1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

class ShowHideButton(
    private val visibleState: MutableState<Boolean>,
    private val visible: State<Boolean>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // Same 0xb skip rule as PasswordText.
        if ((i and 0xb) != 2 || !composer.skipping) {
            m_2.a
            val modifier = Modifier.semantics(false, ShowHideButtonSemantics)
            // This group wraps only the remember slot, which keeps that slot's position fixed
            // across recompositions.
            composer.startReplaceableGroup(1157296644)
            val stateChanged = composer.changed(visibleState)
            var onClick = composer.rememberedValue()
            // Reuse the remembered toggle unless the state object changed
            if (stateChanged || onClick === Composer.Empty) {
                onClick = ToggleVisibility(visibleState)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // The cast is needed because rememberedValue is typed Any?, and after the check above
            // the slot holds a ToggleVisibility.
            i1_2.a(
                onClick as () -> Unit,
                modifier,
                false,
                null,
                b_2.b(composer, 507171413, ShowHideIcon(visibleState, visible)),
                composer,
                24576,
                12
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
