/*
 * Draws the selected-event card inside an animated-visibility block: a full-width rounded surface
 * that reacts to taps. Taps go to a RunEventClickAction built from the selected-event state and
 * the selection callback. The card's inner row is delegated to RunEventRowContent, which receives
 * the same search query, screen action and selected-event state. The surface colour comes from the
 * app's theme colours.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction

internal class RunEventChoiceContent(
    private val selectedRunEvent: State<RunEventItem?>,
    private val onSelect: (String) -> Unit,
    private val parentChanged: Int,
    private val searchQuery: MutableState<String>,
    private val action: ConnectScreenAction
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Bottom padding is the search peek height plus 24 dp; for example, a 56 dp peek gives 80
        // dp below the card.
        val modifier =
            Modifier
                .padding(
                    start = 12.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = getSearchPeekHeight() + 24.dp
                )
                .fillMaxWidth()
        // Keyed on both the state and the callback, the click handler is rebuilt only when either
        // changes, so recompositions reuse the same instance.
        val onClickAction = remember(selectedRunEvent, onSelect) {
            RunEventClickAction(
                onSelect = onSelect,
                selectedRunEvent = selectedRunEvent
            )
        }
        val clickableModifier = modifier.clickable(
            onClick = onClickAction
        )

        Surface(
            modifier = clickableModifier,
            shape = RoundedCornerShape(8.dp),
            color = AppColors.surface(),
            content = composableLambda(
                composer = composer,
                key = 1595466341,
                tracked = true,
                block = RunEventRowContent(
                    searchQuery = searchQuery,
                    action = action,
                    selectedRunEvent = selectedRunEvent
                )
            )
        )

    }
}
