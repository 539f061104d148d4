/*
 * Holds the arguments of a clear button and draws it when invoked inside AnimatedVisibility
 * content. The button fills the row's height, sits at the end of its box, and on click empties the
 * text through ClearTextAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Content of the AnimatedVisibility that shows the clear button.
 * The click action is remembered for the current pair of callbacks.
 */
internal class AnimatedClearButton(
    private val rowScope: RowScope,
    private val modifier: Modifier,
    private val onValueChange: (String) -> Unit,
    private val onClear: (String) -> Unit,
    private val clearIcon: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scopeAnimatedVisibility: AnimatedVisibilityScope) {
        // align is only available as a RowScope extension, so the modifier is built inside
        // with(rowScope). The caller must pass the scope of the Row this button sits in.
        val clearButtonModifier =
            with(rowScope) {
                modifier.fillMaxHeight().align(Alignment.CenterVertically)
            }
        Box(modifier = clearButtonModifier) {
            // Puts the icon at the centre-end of the full-height box and tags it so tests can find
            // it as ClearButton.
            val alignment =
                Modifier.testTag("ClearButton").align(Alignment.CenterEnd)
            // Keyed on both callbacks: the same action is kept across recompositions and rebuilt
            // only when either callback instance changes.
            val clearAction =
                remember(onValueChange, onClear) {
                    ClearTextAction(onValueChange, onClear)
                }
            IconButton(
                onClick = clearAction,
                modifier = alignment,
                content = clearIcon,
            )
        }
    }
}
