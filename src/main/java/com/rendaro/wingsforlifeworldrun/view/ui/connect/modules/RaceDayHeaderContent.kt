/*
 * Renders the race-day list header as one lazy-list item, showing either a fixed title or an event
 * count. It reads the loading flag and filter list captured at construction and asks the action
 * for the current events on each recomposition. Both texts are uppercased in the device's default
 * locale, so casing rules follow the user's language.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction

import java.util.Locale

internal class RaceDayHeaderContent(
    private val isLoading: Boolean,
    private val filters: List<RunEventFilter>,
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
            var text: String
            // The plain title appears only when loading has finished and no filter is set; loading
            // or any active filter switches to the count.
            if (!isLoading && filters.isEmpty()) {
                text = stringResource(StringResources.raceDayHeader)
                text = text.uppercase(locale = Locale.getDefault())
            } else {
                // When runEvents() returns null, the text shows "..." in place of a number; with
                // 12 events, it gets 12 as its format argument.
                text = stringResource(
                    StringResources.raceDayEventCount,
                    action.runEvents()?.size ?: "..."
                )
                text = text.uppercase(locale = Locale.getDefault())
            }
            Text(
                text = text,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
