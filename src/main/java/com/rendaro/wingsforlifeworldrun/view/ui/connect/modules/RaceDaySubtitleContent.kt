/*
 * Renders a subtitle in a lazy list that names the currently selected event, using a formatted
 * string resource. Unless recomposition is skipped, it reads selectedEvent() from the action each
 * time, so the text follows the selection. The line has 8 dp of top padding and body2 style.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction

internal class RaceDaySubtitleContent(
    private val action: ConnectScreenAction
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the caller reports no changed inputs
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(top = 8.dp)
            // The event's name fills the resource's single format argument.
            Text(
                text = stringResource(
                    StringResources.raceDaySelectedEvent,
                    action.selectedEvent().name
                ),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
