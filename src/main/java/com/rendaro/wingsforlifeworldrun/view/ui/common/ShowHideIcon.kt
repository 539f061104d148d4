/*
 * Shows ic_password_hide tagged by HideIconSemantics while visibleState is true, and
 * ic_password_unhide tagged by ShowIconSemantics while it is false. The colour argument follows
 * the separate visible state: ThemeColors.Ink when true and Amber otherwise. Because the body
 * reads both values, a change to either state recomposes this content.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.d_2
import androidx.compose.ui.semantics.semantics
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

class ShowHideIcon(
    private val visibleState: MutableState<Boolean>,
    private val visible: State<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) != 2 || !composer.skipping) {
            m_2.a
            if (visibleState.value) {
                // Each branch uses its own group key, so flipping visibleState swaps whole groups
                // instead of reusing one branch's slots for the other.
                composer.startReplaceableGroup(1116275425)
                j1_2.a(
                    d_2.a(R.drawable.ic_password_hide, composer),
                    null,
                    Modifier.semantics(false, HideIconSemantics),
                    if (visible.value) ThemeColors.Ink else ThemeColors.Amber,
                    composer,
                    56,
                    0
                )
                composer.endReplaceableGroup()
                // Returning here keeps skipToGroupEnd for the skipped case only.
                return
            }
            composer.startReplaceableGroup(1116275832)
            j1_2.a(
                d_2.a(R.drawable.ic_password_unhide, composer),
                null,
                Modifier.semantics(false, ShowIconSemantics),
                if (visible.value) ThemeColors.Ink else ThemeColors.Amber,
                composer,
                56,
                0
            )
            composer.endReplaceableGroup()
            return
        }
        composer.skipToGroupEnd()
    }
}
